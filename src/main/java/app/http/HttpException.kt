/*
 * An IOException subclass whose constructors build messages from a status code, a reason and an
 * optional cause, or from a source and destination file.
 */
package app.http

import java.io.File
import java.io.IOException

open class HttpException : IOException {
    // A variant of 1 creates an exception with neither message nor cause.
    constructor(statusCode: Int, variant: Int) : super(
        if (variant != 1) "Http request failed, status code: $statusCode" else null,
        null
    )

    /**
     * A null reason still appears, as "null, status code: 404".
     */
    constructor(statusCode: Int, reason: String?, error: IOException?) : super(
        "$reason, status code: $statusCode",
        error
    )

    constructor(msg: String?) : super(msg)
    constructor(th: Throwable?) : super(th)
    /**
     * For source a, destination b and reason busy, the message is "a -> b: busy", and null parts
     * are left out.
     */
    constructor(source: File, dest: File?, reason: String?) : super(
        buildString {
            append(source.toString())
            if (dest != null) {
                append(" -> ")
                append(dest.toString())
            }
            if (reason != null) {
                append(": ")
                append(reason)
            }
        }
    )
}
