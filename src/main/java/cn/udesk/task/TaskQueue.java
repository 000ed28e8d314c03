package cn.udesk.task;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The tasks TaskRunner works through, highest priority first and in submission order within one
 * priority.
 */
public class TaskQueue {
   private final LinkedList<TimedTask> tasks = new LinkedList<TimedTask>();

   /**
    * unique: a task already queued is not queued twice.
    */
   public synchronized void submit(TimedTask task, boolean unique, int priority) {
      if (task == null || (unique && tasks.contains(task))) {
         return;
      }
      task.setPriority(priority);
      int index = 0;
      for (TimedTask queued : tasks) {
         if (queued.priority < priority) {
            break;
         }
         index++;
      }
      tasks.add(index, task);
   }

   public synchronized boolean isEmpty() {
      return tasks.isEmpty();
   }

   public synchronized TimedTask peek() {
      return tasks.peek();
   }

   public synchronized void remove(TimedTask task) {
      tasks.remove(task);
   }

   /**
    * Drops the finished and the expired tasks.
    */
   public void tick(long nowMillis) {
      LinkedList<TimedTask> done = new LinkedList<TimedTask>();
      synchronized (this) {
         Iterator<TimedTask> it = tasks.iterator();
         while (it.hasNext()) {
            TimedTask task = it.next();
            if (task.isFinished() || task.isExpired(nowMillis)) {
               it.remove();
               done.add(task);
            }
         }
      }
      for (TimedTask task : done) {
         task.markFinished();
         task.complete();
      }
   }
}
