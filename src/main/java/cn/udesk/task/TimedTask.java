/*
 * Base class for queued tasks that carries an id, a payload, a finish flag and a timeout measured
 * from lastActive; TaskRunner reads these to decide when to execute, expire or retire a task.
 */
package cn.udesk.task;

import cn.udesk.saas.sdk.UdeskConstants;

/**
 * Task implementation that tracks execution timeout information.
 */
public abstract class TimedTask implements Task {
   private Object data = null;
   private Object tag = null;
   private int taskId;
   private boolean finished = false;
   protected int priority;
   /**
    * A positive value marks the task as started and is the base for the timeout.
    */
   protected long lastActive = 0L;
   protected long timeoutSeconds = 30L;

   public TimedTask() {
      this.setTaskId(UdeskConstants.IdBuild.GetNextId());
      this.shouldRun();
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   public boolean isFinished() {
      return this.finished;
   }

   public void setFinished(boolean finished) {
      this.finished = finished;
   }

   public boolean shouldRun() {
      return true;
   }

   public int getTaskId() {
      return this.taskId;
   }

   public void setTaskId(int taskId) {
      this.taskId = taskId;
   }

   public Object getData() {
      return this.data;
   }

   public void setData(Object data) {
      this.data = data;
   }

   public void setTag(Object tag) {
      this.tag = tag;
   }

   public boolean isExpired(long nowMillis) {
      if (!this.hasStarted()) {
         return false;
      } else {
         // Example: lastActive 1000 with a 30 s timeout makes the task expired once nowMillis
         // exceeds 31000.
         return nowMillis - this.lastActive > this.timeoutSeconds * 1000L;
      }
   }

   public void markFinished() {
      this.setFinished(true);
   }

   public boolean hasStarted() {
      return this.lastActive > 0L;
   }

   public void onComplete() {
   }

   /**
    * TaskRunner calls this after removing the task from the queue; subclasses override onComplete.
    */
   public void complete() {
      this.onComplete();
   }
}
