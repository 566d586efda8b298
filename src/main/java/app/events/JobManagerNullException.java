/*
 * Package-private PolicyException raised with the fixed message "JobManager is null".
 */
package app.events;

final class JobManagerNullException extends PolicyException {
    public JobManagerNullException() {
        super("JobManager is null");
    }
}
