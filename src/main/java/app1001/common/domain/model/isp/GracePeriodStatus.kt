package app1001.common.domain.model.isp

/** Where an ISP subscription stands after its expiry date. */
sealed class GracePeriodStatus {
    abstract val ispName: String

    /** Days left before access ends; 0 once the grace period is over. */
    abstract val remainingDaysLeft: Int

    /** Expired, but still within the grace period. */
    data class InGracePeriod(override val ispName: String, override val remainingDaysLeft: Int) : GracePeriodStatus()

    /** Expired and past the grace period. */
    data class ExpiredGracePeriod(override val ispName: String) : GracePeriodStatus() {
        override val remainingDaysLeft: Int = 0
    }

    companion object {
        /** Preference keys under which the grace-period notices are remembered as seen. */
        val allKeys: List<String> = listOf("grace_period_in_progress_seen", "grace_period_expired_seen")
    }
}
