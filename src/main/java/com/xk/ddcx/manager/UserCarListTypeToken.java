/*
 * A Gson TypeToken subclass whose generic supertype records List<UserCarDto> for reading at
 * runtime.
 */
package com.xk.ddcx.manager;

import com.google.gson.reflect.TypeToken;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.List;

class UserCarListTypeToken extends TypeToken<List<UserCarDto>> {

    final UserManager manager;

    UserCarListTypeToken(UserManager mgr) {
        super();
        this.manager = mgr;
    }
}
