/*
 * Worker loop that drains the shared TaskManager queue one head task at a time. It waits on a
 * condition while the queue is empty and ticks the queue on each wakeup. It then runs, retires or
 * skips the head task. Other threads call wakeUp and stop to signal that condition.
 */
package cn.udesk.task;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务执行者
 */
public class TaskRunner implements Runnable {
   /**
    * Minimum gap in milliseconds between execute calls, and the pause taken when nothing is run.
    */
   private static long sleepMillis = 10L;
   private ReentrantLock lock = new ReentrantLock();
   private Condition condition;
   private volatile boolean stopped;
   private volatile TimedTask currentTask;
   private volatile long lastAttempt;

   public TaskRunner() {
      this.condition = this.lock.newCondition();
      this.stopped = false;
      this.currentTask = null;
      this.lastAttempt = 0L;
   }

   public void wakeUp() {
      try {
         this.lock.lock();
         this.condition.signalAll();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         this.lock.unlock();
      }

   }

   public void stop() {
      this.stopped = true;
      this.wakeUp();
   }

   @Override
   public void run() {
      while(!this.stopped) {
         this.lock.lock();

         try {
            while(!this.stopped && TaskManager.getInstance().getQueue().isEmpty()) {
               // 1500000000 ns is 1.5 s, so tick still runs when no wakeUp arrives.
               this.condition.awaitNanos(1500000000L);
               TaskManager.getInstance().getQueue().tick(System.currentTimeMillis());
            }

            if (this.stopped) {
               return;
            }

            // Released before touching the task so wakeUp callers are not blocked while a task
            // executes or the loop sleeps.
            if (this.lock.getHoldCount() > 0) {
               this.lock.unlock();
            }

            TimedTask task = TaskManager.getInstance().getQueue().peek();
            if (task != null) {
               long time = System.currentTimeMillis();
               if (task.isFinished()) {
                  TaskManager.getInstance().getQueue().remove(task);
                  task.complete();
                  this.currentTask = null;
                  continue;
               }

               // A started task whose timeout has passed is forced finished and removed, so a
               // stalled head task does not hold the queue forever.
               if (task.hasStarted() && task.isExpired(time)) {
                  task.markFinished();
                  TaskManager.getInstance().getQueue().remove(task);
                  task.complete();
                  this.currentTask = null;
                  continue;
               }

               // A task already executed and left unfinished is not executed again while it stays
               // at the head. Example: with lastAttempt 1000, a new head task at time 1005 waits,
               // because 5 is not above 10.
               if (task != this.currentTask && time - this.lastAttempt > sleepMillis) {
                  this.lastAttempt = time;

                  try {
                     task.execute();
                  } catch (Exception e) {
                     e.printStackTrace();
                     // A task that throws counts as finished, so it is removed and completed
                     // below.
                     task.setFinished(true);
                  }

                  if (task.isFinished()) {
                     TaskManager.getInstance().getQueue().remove(task);
                     task.complete();
                     this.currentTask = null;
                  } else {
                     this.currentTask = task;
                  }
               } else {
                  Thread.sleep(sleepMillis);
               }
            } else {
               this.currentTask = null;
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            if (this.lock.getHoldCount() > 0) {
               this.lock.unlock();
            }

         }
      }

   }
}
