package com.shopify.pos.checkout.internal

internal interface SignatureUploadQueue {
    fun addUploadSignatureCallback(callback: (uuid: String, url: String) -> Unit)
    fun removeUploadSignatureCallback(callback: (uuid: String, url: String) -> Unit)

    fun start()
    fun stop()

    fun release(force: Boolean = false)

    /**
     * @param file The file to upload
     * @param name The file name
     */
    fun add(file: File<*>, name: String)
}
