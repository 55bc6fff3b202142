/*
 * Turns throwables into dialog categories and shows them on a FragmentActivity. toErrorType
 * classifies by exception class and, for BelririaApiError, also by code. showErrorDialog reads the
 * resulting type and either launches a screen, shows a support dialog that can't be cancelled, or
 * shows a cancellable dialog with dismiss and report buttons. Clicks and dismissal are routed to
 * the model's callbacks.
 */
package com.belriria.student.network.error

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belriria.student.R

import launcher.ActivityLauncher

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

fun FragmentActivity.showErrorDialog(model: ErrorDialogModel) {
    // This error type opens a screen instead of showing a dialog
    if (model.type is ErrorDialogModel.ErrorType.Redirect) {
        ActivityLauncher.launch(this)
        return
    }

    MaterialAlertDialogBuilder(this)
        .setTitle(model.getDisplayTitle(this))
        .setMessage("${model.getDisplayMessage(this)}")
        .setCancelable(model.type !is ErrorDialogModel.ErrorType.SupportContact)
        .setPositiveButton(if (model.type is ErrorDialogModel.ErrorType.SupportContact) R.string.support_contact_confirm_button_text else R.string.got_it_button_text) { _, _ -> model.onPositiveButtonClieckedListener(this) }
        .apply {
            if (model.type !is ErrorDialogModel.ErrorType.SupportContact) {
                // Replaces the title set above, so for these types the result of getDisplayTitle
                // is never shown.
                setTitle(getString(R.string.error_dialog_title_with_net_status))
                setNegativeButton(getString(R.string.dismiss_button_text)) { _, _ -> model.onNegativeButtonClickListener() }
            }
        }
        .setOnDismissListener { model.onDismissListener() }
        .show()
        .apply {
            if (model.type !is ErrorDialogModel.ErrorType.SupportContact) {
                // A click listener placed on the button after show replaces the dialog's own
                // handler. A tap then only reports: the dialog stays open and the builder's
                // negative callback never runs.
                getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { model.onReportButtonClickListener() }
            }
        }
}

fun Throwable.toErrorType(): ErrorDialogModel.ErrorType = when (this) {
    is ConnectException, is SocketTimeoutException,
    is SocketException, is UnknownHostException, is SSLException -> ErrorDialogModel.ErrorType.Network
    is BelririaApiError -> {
        // Code 622 gives Redirect, which showErrorDialog turns into an activity launch. Code 624
        // gives a support-contact dialog, and any other code gives Api.
        when (code) {
            622 -> ErrorDialogModel.ErrorType.Redirect(
                this
            )
            624 -> ErrorDialogModel.ErrorType.SupportContact(this)
            else -> ErrorDialogModel.ErrorType.Api(this)
        }
    }
    is ClassroomApiError -> ErrorDialogModel.ErrorType.Classroom(this)
    is AuthenticationError -> ErrorDialogModel.ErrorType.Authentication(this)
    else -> ErrorDialogModel.ErrorType.Generic
}
