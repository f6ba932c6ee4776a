/*
 * A CancellationException that also carries the Job it belongs to. Equality, hash and text all
 * treat a null job as NonDisposableHandle.INSTANCE, and fillInStackTrace leaves the exception with
 * an empty stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonDisposableHandle;

public final class JobCancellationException extends CancellationException {
   /**
    * Marked transient, so Java serialization does not write the job.
    */
   public final transient Job job;

   public JobCancellationException(String message, Throwable cause, Job job) {
      super(message);
      this.job = job;
      // The cause is set only when one is given, so a null cause leaves it uninitialized.
      if(cause != null) {
         this.initCause(cause);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(other != this) {
         if(!(other instanceof JobCancellationException)) {
            return false;
         }

         JobCancellationException exception = (JobCancellationException)other;
         if(ObjectUtil.areEqual(exception.getMessage(), this.getMessage())) {
            // A null job is replaced by NonDisposableHandle.INSTANCE on both sides, matching hashCode
            // and toString.
            Object otherJob = exception.job == null ? NonDisposableHandle.INSTANCE : exception.job;
            Object ownJob = this.job == null ? NonDisposableHandle.INSTANCE : this.job;
            // Two exceptions are equal when their message, job and cause all match.
            if(ObjectUtil.areEqual(otherJob, ownJob) && ObjectUtil.areEqual(exception.getCause(), this.getCause())) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final Throwable fillInStackTrace() {
      // The Throwable constructor calls this override, so construction records no stack frames.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   @Override
   public final int hashCode() {
      String message = this.getMessage();
      // The message must not be null here, or this throws NullPointerException.
      int messageHash = message.hashCode();
      Object job = this.job == null ? NonDisposableHandle.INSTANCE : this.job;
      int jobHash = job.hashCode();
      Throwable cause = this.getCause();
      int causeHash;
      if(cause != null) {
         causeHash = cause.hashCode();
      } else {
         causeHash = 0;
      }

      // Combined as (messageHash × 31 + jobHash) × 31 + causeHash, using 0 when there is no cause.
      return (messageHash * 31 + jobHash) * 31 + causeHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Appends "; job=" and the job to the usual exception text.
      builder = builder.append(super.toString()).append("; job=");
      Object job = this.job;
      if(job == null) {
         job = NonDisposableHandle.INSTANCE;
      }

      return builder.append(job).toString();
   }
}
