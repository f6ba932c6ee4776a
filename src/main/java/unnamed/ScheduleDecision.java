/*
 * Possible results of a scheduling request, from ignored to imminent.
 */
package unnamed;

public enum ScheduleDecision {
    IGNORED, // 调度请求被忽略
    SCHEDULED,
    DEFERRED,
    IMMINENT
}
