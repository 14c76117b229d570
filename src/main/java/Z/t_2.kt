/*
 * Handles a message left undelivered when a DataStore scope ends. An update request of type p_2
 * has its waiting completion failed with the given cause, or with a CancellationException when the
 * cause is null.
 */
package Z

import A5.k0_2

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

class t_2(i: Int) : Lambda<Any>(i), Function2<Any?, Any?, Any> {

    /**
     * Other q_2 messages are ignored, and a message that is not a q_2 throws ClassCastException.
     */
    override fun invoke(msg: Any?, error: Any?): Any {
        val request = msg as q_2
        val cause = error as Throwable?
        if (request is p_2) {
            val ack = request.b
            val failure = cause
                ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            val job: k0_2 = ack as A5.o_2
            val completion = A5.q_2(false, failure)
            // Repeats the completion attempt on the job while it returns A5.B_2.n
            do {
                val state = job.a0(job.L(), completion)
            } while (state !== A5.B_2.l && state !== A5.B_2.m && state === A5.B_2.n)
        }
        return Unit
    }

    companion object {
        @JvmField
        val b = t_2(2)
    }
}
