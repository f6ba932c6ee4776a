/*
 * Computes a derived value and caches it per snapshot in a chain of ResultRecord objects headed by
 * firstStateRecord; each record keeps the result, its dependency map and a hash. getValue and
 * peekValue both take the record readable in the current snapshot and pass it to recalculate. That
 * method returns the record unchanged while it is valid, or else reruns the scope calculation
 * while observeReads collects each state object it reads. A thread-local depth counter tracks
 * nesting of derived calculations, and each registered DerivedStateObserver gets onStart and
 * onDone around every pass. New results are installed under SnapshotManager.lock, and only an
 * outermost pass stamps the record's valid snapshot id and write count.
 */
package unnamed;

public final class DerivedStateImpl extends StateObjectBase implements Future2 {
   /**
    * Head of the record chain; the constructor seeds it with a record for the current snapshot id,
    * and setFirstStateRecord casts whatever record it gets to ResultRecord.
    */
   public ResultRecord firstStateRecord;
   public final Supplier2 scope;
   public final MutationPolicy policy;


   public DerivedStateImpl(Supplier2 scope, MutationPolicy policy) {
      this.scope = scope;
      this.policy = policy;
      this.firstStateRecord = new ResultRecord(SnapshotManager.currentSnapshot().getId());
   }

   @Override
   public final StateRecord getFirstStateRecord() {
      return this.firstStateRecord;
   }

   @Override
   public final void setFirstStateRecord(StateRecord record) {
      this.firstStateRecord = (ResultRecord)record;
   }

   /**
    * Returns the given record itself when it is valid for the snapshot; otherwise it returns
    * either the same record with refreshed dependencies or a new overwritable record, depending on
    * the mutation policy.
    */
   public final ResultRecord recalculate(ResultRecord record, Snapshot snapshot, boolean forceReads, Supplier2 calculation) {
      ResultRecord result = record;
      if(record.isValid(this, snapshot)) {
         // Only getValue passes true here, so only a tracked read reports the cached dependencies
         // again; peekValue skips this step.
         if(forceReads) {
            // report the cached dependencies to the snapshot's read observer again
            KeyboardEventQueue observers = DerivedStateTracking.observers();
            Object[] observerItems = observers.items;
            int observerCount = observers.size;

            // onStart is paired with onDone in the finally block, so observers see a matching end
            // even if a read observer throws.
            for(int index = 0; index < observerCount; ++index) {
               ((DerivedStateObserver)observerItems[index]).onStart();
            }

            try {
               IntMap dependencies = record.dependencies;
               ThreadLocalValue depthHolder = DerivedStateTracking.calculationDepth;
               // Per-thread nesting counter, created lazily on first use in this thread.
               IntRef depth = (IntRef)depthHolder.get();
               if(depth == null) {
                  depth = new IntRef();
                  depthHolder.set(depth);
               }

               int baseDepth = depth.value;
               Object[] keys = dependencies.keys;
               int[] values = dependencies.values;
               long[] metadata = dependencies.metadata;
               // Groups 0 through metadata.length - 2 are scanned; a metadata array of length 1 or
               // 0 makes lastGroup negative, so no dependency is reported.
               int lastGroup = metadata.length - 2;
               if(lastGroup >= 0) {
                  int group = 0;

                  while(true) {
                     long slots = metadata[group];
                     // groups whose slots are all empty or deleted are skipped
                     if((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // The last group scans 7 slots and the others 8; for example, with
                        // lastGroup 2, group 0 gives ~(-2) = 1, and 1 >>> 31 = 0, so 8 slots,
                        // while group 2 gives ~0 = -1, and -1 >>> 31 = 1, so 7.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);

                        for(int slot = 0; slot < slotCount; ++slot) {
                           // A control byte below 128 marks an occupied slot; shifting by 8 brings
                           // the next slot's byte into the low position.
                           if((slots & 0xffL) < 128L) {
                              // Slot index within the flat key and value arrays, for example group
                              // 1, slot 3 gives entry 11.
                              int entry = (group << 3) + slot;
                              Object key = keys[entry];
                              int keyDepth = values[entry];
                              StateObject dependency = (StateObject)key;
                              // Each dependency is reported at its recorded nesting depth, offset
                              // by the caller's depth; baseDepth is put back after the loop.
                              depth.value = baseDepth + keyDepth;
                              Computation readObserver = snapshot.getReadObserver();
                              if(readObserver != null) {
                                 readObserver.invoke(dependency);
                              }
                           }

                           slots >>= 8;
                        }

                        // A group with fewer than 8 slots can only be the last one, so the scan
                        // ends here.
                        if(slotCount != 8) {
                           break;
                        }
                     }

                     // Reached when the last group had no occupied slots and was skipped by the
                     // check above.
                     if(group == lastGroup) {
                        break;
                     }

                     ++group;
                  }
               }

               depth.value = baseDepth;
            } finally {
               Object[] finishedItems = observers.items;
               int finishedCount = observers.size;

               for(int index = 0; index < finishedCount; ++index) {
                  ((DerivedStateObserver)finishedItems[index]).onDone();
               }

            }
         }

         return record;
      }

      // Fresh map that LayoutTask fills with each state object read during this calculation.
      IntMap newDependencies = new IntMap();
      ThreadLocalValue depthHolder = DerivedStateTracking.calculationDepth;
      IntRef depth = (IntRef)depthHolder.get();
      if(depth == null) {
         depth = new IntRef();
         depthHolder.set(depth);
      }

      int baseDepth = depth.value;
      KeyboardEventQueue observers = DerivedStateTracking.observers();
      Object[] observerItems = observers.items;
      int observerCount = observers.size;

      for(int index = 0; index < observerCount; ++index) {
         ((DerivedStateObserver)observerItems[index]).onStart();
      }

      // The depth is raised by one during the calculation so nested derived states record deeper
      // levels, and it is restored to baseDepth after a normal return.
      int nextDepth = baseDepth + 1;
      Object value;
      try {
         depth.value = nextDepth;
         value = SnapshotUtils.observeReads(new LayoutTask(this, depth, newDependencies, baseDepth), calculation);
         depth.value = baseDepth;
      } finally {
         Object[] finishedItems = observers.items;
         int finishedCount = observers.size;

         for(int index = 0; index < finishedCount; ++index) {
            ((DerivedStateObserver)finishedItems[index]).onDone();
         }

      }

      Object lock = SnapshotManager.lock;
      synchronized(lock) {
         Snapshot current = SnapshotManager.currentSnapshot();
         Object previous = record.result;
         MutationPolicy policy;
         // When a previous result exists and the policy deems the new value equivalent, the old
         // record and its old value are kept and only dependencies and hash are refreshed;
         // otherwise a copy of the first record is made, stamped with the current snapshot id, and
         // given the new value.
         if(previous != ResultRecord.UNSET && (policy = this.policy) != null && policy.equivalent(value, previous)) {
            record.dependencies = newDependencies;
            record.resultHash = record.readableHash(this, current);
         } else {
            ResultRecord first = this.firstStateRecord;
            StateRecord newRecord;
            // Re-entering the same monitor is allowed by Java's reentrant locks, so this nested
            // block cannot deadlock on SnapshotManager.lock.
            synchronized(lock) {
               newRecord = SnapshotManager.newOverwritableRecord(first, this);
               newRecord.assign(first);
               newRecord.snapshotId = current.getId();
            }

            result = (ResultRecord)newRecord;
            result.dependencies = newDependencies;
            result.resultHash = result.readableHash(this, current);
            result.result = value;
         }
      }

      IntRef finalDepth = (IntRef)DerivedStateTracking.calculationDepth.get();
      // Only an outermost calculation (depth back at 0) notifies the snapshot and records the
      // snapshot id and write count that make the record valid; nested passes return without this
      // stamp.
      if(finalDepth != null && finalDepth.value == 0) {
         SnapshotManager.currentSnapshot().notifyObjectsInitialized();
         synchronized(lock) {
            Snapshot current = SnapshotManager.currentSnapshot();
            result.validSnapshotId = current.getId();
            result.validSnapshotWriteCount = current.getWriteCount();
         }
         return result;
      }

      return result;
   }

   @Override
   public final Object getValue() {
      // The derived state itself is reported as read before any recalculation, so callers that
      // track reads depend on it.
      Computation readObserver = SnapshotManager.currentSnapshot().getReadObserver();
      if(readObserver != null) {
         readObserver.invoke(this);
      }

      Snapshot snapshot = SnapshotManager.currentSnapshot();
      ResultRecord record = this.recalculate((ResultRecord)SnapshotManager.readable(this.firstStateRecord, snapshot), snapshot, true, this.scope);
      return record.result;
   }

   /**
    * Untracked read: no read observer call and no re-reporting of dependencies; returns the whole
    * record rather than just its value.
    */
   public final ResultRecord peekValue() {
      Snapshot snapshot = SnapshotManager.currentSnapshot();
      ResultRecord record = this.recalculate((ResultRecord)SnapshotManager.readable(this.firstStateRecord, snapshot), snapshot, false, this.scope);
      return record;
   }

   @Override
   public final String toString() {
      ResultRecord unusedRecord = (ResultRecord)SnapshotManager.current(this.firstStateRecord);
      StringBuilder builder = new StringBuilder("DerivedState(value=");
      // Shows the cached result only if the current record is valid, without recalculating, for
      // example "DerivedState(value=5)@" followed by the hash code; an invalid record prints "<Not
      // calculated>".
      ResultRecord record = (ResultRecord)SnapshotManager.current(this.firstStateRecord);
      Object shown;
      if(record.isValid(this, SnapshotManager.currentSnapshot())) {
         shown = String.valueOf(record.result);
      } else {
         shown = "<Not calculated>";
      }

      builder.append(shown);
      builder.append(")@");
      builder.append(this.hashCode());
      return builder.toString();
   }
}
