package io.ktor.utils.io;

import kotlinx.coroutines.Job;

/** Builds ktor {@code WriterJob}s, whose constructor is internal to ktor-io in Kotlin. */
public final class WriterJobs {
    private WriterJobs() {}

    /** {@code WriterJob(channel, job)} */
    public static WriterJob create(ByteReadChannel channel, Job job) {
        return new WriterJob(channel, job);
    }
}
