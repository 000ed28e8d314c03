package cn.udesk.task;

/**
 * Background task contract for asynchronous work.
 */
public interface Task {
   public int execute();
}
