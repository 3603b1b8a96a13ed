// Stand-in for the maker's sign-in library (com.github.user.login): what LoginUtil.handleMobEvent reports to.
package com.github.user.login

interface VerifyCodeHandleCallback {
    fun getVerificationEventCode(): Int

    fun submitVerificationEventCode(): Int

    fun resultCompleteCode(): Int

    fun onVerifySuccess()

    fun onVerifyError()

    fun onSendSuccess()

    /** The send request is over (sent or failed). */
    fun dismissSending()
}
