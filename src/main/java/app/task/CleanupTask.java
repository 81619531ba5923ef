/*
 * Task that runs one of four maintenance jobs, chosen by kind, each time runOnce is called. The
 * jobs are invoking a stored a_2, maintaining a DiskLruCache, evicting an idle pooled connection,
 * and calling w on a p_2's w field. The two constructors store the same fields in swapped argument
 * order and both pass true to Task. runOnce returns -1 from every job except the pool job, which
 * returns 0 or a nanosecond delay.
 */
package app.task;

import cn.thinkingdata.android.utils.j_2;

import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import m9.b_2;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.connection.RealConnection;

import r9.p_2;

import v8.a_2;

import y9.d_2;
import y9.s_2;

public final class CleanupTask extends Task {
  public final Object target;
  public final int kind;

  public CleanupTask(Object target, String name, int kind) {
    super(name, true);
    this.kind = kind;
    this.target = target;
  }

  public CleanupTask(String name, Object target, int kind) {
    super(name, true);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public long runOnce() {
    switch (this.kind) {
      case 0:
        a_2 callMyMethod = (a_2) this.target;
        callMyMethod.invoke();
        return -1L;
      case 1:
        DiskLruCache DiskLrcCache = (DiskLruCache) this.target;
        // Runs under the cache's lock and returns at once when m is false or n is true. A failing
        // P sets o, and a failure in w or G sets p and replaces h with an s_2 over a fresh d_2. j
        // is reset to 0 only after G succeeds.
        synchronized (DiskLrcCache) {
          if ((!DiskLrcCache.m) || DiskLrcCache.n) {
            return -1L;
          }
          try {
            DiskLrcCache.P();
          } catch (IOException e) {
            DiskLrcCache.o = true;
          }
          try {
            if (DiskLrcCache.w()) {
              DiskLrcCache.G();
              DiskLrcCache.j = 0;
            }
          } catch (IOException e) {
            DiskLrcCache.p = true;
            d_2 buffer = new d_2();
            DiskLrcCache.h = new s_2(buffer);
          }
          return -1L;
        }

      case 2:
        j_2 connectionPool = (j_2) this.target;
        long now = System.nanoTime();
        int inUseConnectionCount = 0;
        int idleConnectionCount = 0;
        RealConnection longestIdleConnection = null;
        long longestIdleDurationNs = Long.MIN_VALUE;
        // Every pooled connection is checked under its own lock. Those for which e reports more
        // than 0 count as in use and the rest as idle. The idle one with the largest value of now
        // minus q becomes the eviction candidate.
        Iterator iterator = ((ConcurrentLinkedQueue)connectionPool.d).iterator();

        while(iterator.hasNext()) {
          RealConnection connection = (RealConnection)iterator.next();
          synchronized(connection) {
            long idleDurationNs;
            if (connectionPool.e(connection, now) > 0) {
              ++inUseConnectionCount;
              continue;
            }

            ++idleConnectionCount;
            idleDurationNs = now - connection.q;
            if (idleDurationNs > longestIdleDurationNs) {
              longestIdleDurationNs = idleDurationNs;
              longestIdleConnection = connection;
              continue;
            }
          }
        }

        // When the longest idle time is under a and there are at most 5 idle connections, nothing
        // is evicted. The result is then the time left before that connection reaches a (with a of
        // 300 and 120 idle, 180 is returned), a itself if only in-use connections exist, or -1 if
        // the pool is empty.
        if (longestIdleDurationNs < connectionPool.a && idleConnectionCount <= 5) {
          if (idleConnectionCount > 0) {
            return connectionPool.a - longestIdleDurationNs;
          }

          return inUseConnectionCount > 0 ? connectionPool.a : -1L;
        }

        synchronized (longestIdleConnection) {
          // Leave the connection alone if it got a call or its idle time changed since the scan.
          if (!longestIdleConnection.p.isEmpty() || longestIdleConnection.q + longestIdleDurationNs != now) {
            return 0L;
          }

          longestIdleConnection.j = true;
          ((ConcurrentLinkedQueue)connectionPool.d).remove(longestIdleConnection);
        }

        Socket socket = longestIdleConnection.d;
        b_2.d(socket);
        // Once the pool has no connections left, every task on its queue b is cancelled. After any
        // eviction, 0 is returned.
        if (((ConcurrentLinkedQueue)connectionPool.d).isEmpty()) {
          TaskQueue connectionPoolCleanupStrategy = (TaskQueue) connectionPool.b;
          connectionPoolCleanupStrategy.cancelAll();
        }

        return 0L;

      default:
        // For any other kind, calls w(2, 0, false) on the target's w field and hands any
        // IOException to b.
        p_2 wBConnection = (p_2) this.target;

        try {
          wBConnection.w.w(2, 0, false);
        } catch (IOException e) {
          wBConnection.b(e);
        }

        return -1L;
    }
  }
}
