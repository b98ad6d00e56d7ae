package io.ktor.utils.io

import kotlinx.coroutines.Job

/** Minified ktor `ChannelJob` of a writer coroutine. */
typealias M_2 = WriterJob

/** The writer job of [job] writing to [channel] (argument order as the compiled code passes it). */
fun M_2(job: Job, channel: ByteChannel): WriterJob = WriterJobs.create(channel, job)

