/*
 * Holds one lazily created, process-wide instance that owns the shared task queue; getInstance is
 * synchronized, so concurrent first calls create only one.
 */
package cn.udesk.task;

/**
 * Central manager for task queue state.
 */
public class TaskManager {
   private static TaskManager instance = null;
   private TaskQueue queue = new TaskQueue();

   private TaskManager() {
   }

   public TaskQueue getQueue() {
      return this.queue;
   }

   public static synchronized TaskManager getInstance() {
      if (instance == null) {
         instance = new TaskManager();
      }

      return instance;
   }
}
