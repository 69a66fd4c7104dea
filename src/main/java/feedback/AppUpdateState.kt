package feedback

/**
 * The possible application update states.
 */
sealed class AppUpdateState {

    /**
     * Represents the state when the application has been updated.
     */
    object Updated : AppUpdateState()

    /**
     * Represents the state when the application update is pending.
     */
    object Pending : AppUpdateState()

}
