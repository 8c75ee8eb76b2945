/*
 * Shows the agreement dialog over the given activity.
 */
package com.midemex.agreement_library;

import android.app.Activity;

public class AgreementTools {

    public void init(Activity mainActivity){
        AgreementDialogActivity.open(mainActivity);
    }
}
