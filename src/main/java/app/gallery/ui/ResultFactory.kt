/*
 * Decoder that wraps the cache key's source and the request options in a ResultWrapper; the target
 * is unused, and every kind produces the same wrapper.
 */
package app.gallery.ui

import image.cachekey.CacheKey
import decoding.DecodeResult
import decoding.ResultDecoder
import decoding.ResultWrapper
import loader.Target
import request.RequestOptions

class ResultFactory(val kind:Int): ResultDecoder {


    override fun decode(
        result: CacheKey,
        options: RequestOptions,
        target: Target,
    ): DecodeResult {
        return when(kind){
            0 -> ResultWrapper(result.source,options)
            1 -> ResultWrapper(result.source,options)
            else -> ResultWrapper(result.source,options)
        }
    }
}
