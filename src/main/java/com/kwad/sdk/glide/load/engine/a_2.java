/*
 * Tracks in-use resources by key, holding each one only through a weak reference tied to a shared
 * queue. The constructor starts a background loop that blocks on that queue. When a resource is
 * collected, the loop removes its entry from the map. If the entry was flagged and retention is
 * allowed, it builds a new n from the strongly kept s and hands it to listener e. Lookups that
 * find a cleared reference take the same cleanup path. The listener must be set through a(n.a)
 * before any cleanup runs, because cleanup locks on it.
 */
package com.kwad.sdk.glide.load.engine;

import com.kwad.sdk.glide.g.j;
import com.kwad.sdk.glide.load.c_2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class a_2 {
   /**
    * Live entries by key, read and written only under this object's lock.
    */
   public final Map<c_2, a_2.b> a = new HashMap();
   public volatile a g;
   public n.a e;
   /**
    * Each b is registered here, so it is enqueued once its referent is collected.
    */
   public final ReferenceQueue<n<?>> d = new ReferenceQueue();
   public final boolean b;
   public final Executor c;
   /**
    * Stop flag for the drain loop; it is volatile so a write from another thread is seen.
    */
   public volatile boolean f;

   public a_2(boolean isCacheEnabled) {
      this(isCacheEnabled, Executors.newSingleThreadExecutor(new ThreadFactory() {
         public Thread newThread(Runnable runnable) {
            return new Thread(runnable);
         }
      }));
   }

   public a_2(boolean isCacheEnabled, Executor monitorClearedResourcesExecutor) {
      this.b = isCacheEnabled;
      this.c = monitorClearedResourcesExecutor;
      monitorClearedResourcesExecutor.execute(
         
           new Runnable() {
            public void run() {
               a_2.this.a();
            }
         }
      );
   }

   // Drains cleared references until shut down.
   public void a() {
      while(!this.f) {
         try {
            // remove() blocks until a reference is enqueued; the cast holds because only b
            // instances register with d.
            this.a((b)this.d.remove());
            a listener = this.g;
            if (listener != null) {
               listener.a();
            }
         } catch (InterruptedException e) {
            // Restores the interrupt status; the loop keeps running until f is true.
            Thread.currentThread().interrupt();
         }
      }
   }

   public void a(n.a listener) {
      // Locks the listener, then this, in the same order as a(b), so the two cannot deadlock.
      synchronized(listener) {
         synchronized(this) {
            this.e = listener;
         }
      }
   }

   public synchronized void a(c_2 key, n<?> resource) {
      a_2.b toPut = new a_2.b(key, resource, this.d, this.b);
      a_2.b removed = (a_2.b)this.a.put(key, toPut);
      // The replaced entry is cleared, so it is never enqueued and can't later remove or rebuild
      // the new entry.
      if (removed != null) {
         removed.a();
      }

   }

   public synchronized void a(c_2 key) {
      a_2.b removed = (a_2.b)this.a.remove(key);
      if (removed != null) {
         removed.a();
      }

   }

   public n<?> b(c_2 key) {
      a_2.b activeEntry;
      synchronized(this) {
         activeEntry = (a_2.b)this.a.get(key);
      }
      if (activeEntry == null) {
         return null;
      } else {
         n<?> active = (n)activeEntry.get();
         // The referent was collected before the drain loop reached it, so the entry is cleaned up
         // here instead.
         if (active == null) {
            this.a(activeEntry);
         }

         return active;
      }
   }

   public void a(a_2.b ref) {
      synchronized(this.e) {
         synchronized(this) {
            this.a.remove(ref.a);
            // Rebuilds only for flagged entries whose c was retained; otherwise c is null.
            if (ref.b && ref.c != null) {
               n<?> newResource = new n(ref.c, true, false);
               newResource.a(ref.a, this.e);
               this.e.a(ref.a, newResource);
            }

         }
      }
   }

   public interface a {
      void a();
   }

   public static final class b extends WeakReference<n<?>> {
      public final c_2 a;
      public final boolean b;
      @SuppressWarnings("rawtypes")
      public s c;

      @SuppressWarnings("rawtypes")
      public b(c_2 key, n<?> referent, ReferenceQueue<? super n<?>> queue, boolean isActiveResourceRetentionAllowed) {
         super(referent, queue);
         this.a = (c_2)j.a(key);
         // Holds the s strongly so it outlives the weakly held referent.
         this.c = referent.f() && isActiveResourceRetentionAllowed ? (s)j.a(referent.b()) : null;
         this.b = referent.f();
      }

      public void a() {
         // Dropping c and clearing the referent keeps this entry from ever being enqueued.
         this.c = null;
         this.clear();
      }
   }
}
