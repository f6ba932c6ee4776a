package unnamed;

/** The request an ActionHandler of kind 10 was made for; ActionHandler keeps it in extra. */
public final class TaskRequest {
}
