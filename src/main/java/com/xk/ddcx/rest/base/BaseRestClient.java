package com.xk.ddcx.rest.base;

import com.xk.ddcx.rest.crypto.RestSigner;

/**
 * Gives the rest client the request signing of RestSigner.
 */
public class BaseRestClient extends RestSigner {
}
