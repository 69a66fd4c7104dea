// Local stand-in for the consent-layer SDK's callback (see net.norrorel.sdk.CMPConsentTool).
package net.norrorel.sdk.common.callbacks

interface OnOpenCallback {
    fun onWebViewOpened()
}
