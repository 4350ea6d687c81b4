/*
 * Stores a picked commercial expiry date on the fragment: first the seconds value, then a
 * yyyy-MM-dd string made after scaling to milliseconds, which the date view then shows.
 */
package com.xk.ddcx.ui.fragment;

import xiaoka.DatePicker;

class CommercialDateListener implements DatePicker.DateSelectListener{


        final ModExpireDateFragment fragment;

        CommercialDateListener(ModExpireDateFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDateSelected(long time) {
            fragment.commercialExpireTime = time;
            fragment.commercialExpireDateText = String.format("%tF",  1000L * time);
            fragment.commercialExpireDateView.setText(fragment.commercialExpireDateText);
        }
    }
