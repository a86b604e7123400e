/*
 * Shared dialog button listener that only closes the dialog it belongs to.
 */
package com.sytavik.ui.fragments.storage

import android.content.DialogInterface

object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
