/*
 * Runs one of several deferred jobs when a Timer fires it. The job is chosen by the kind given at
 * construction and is applied to a target whose type must match that kind. Kind 0 sends a one-time
 * ta_app_start auto-track event and then flushes. Kinds 1 and 2 drive reporting and
 * session-finishing calls on their targets. Kinds 3 and 4 post runnables through a.getHandler(),
 * and any other kind sends message 16.
 */
package cn.thinkingdata.android;

import android.os.SystemClock;

import androidx.activity.i_2;

import app.download.ResourceAdapter;
import app.text.ui.CursorPositioner;
import app.text.ui.CursorPositioner3;
import messaging.MessageSenderHolder;

import com.flurry.sdk.c3_2;
import com.flurry.sdk.e3_2;
import com.flurry.sdk.fs$a;
import com.flurry.sdk.o3_2;
import com.flurry.sdk.q3_2;
import com.flurry.sdk.u3_2;
import com.flurry.sdk.v0_2;
import com.flurry.sdk.v2_2;

import java.util.TimerTask;

import org.json.JSONObject;

public final class DispatchTimerTask extends TimerTask {
    /**
     * Selects the branch in run(). Each branch casts target without checking it, so a kind paired
     * with the wrong target type fails with ClassCastException when the task runs.
     */
    public final int kind;
    public final Object target;

    public DispatchTimerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // kind selects which scheduled job this task performs on its target
        switch (this.kind) {
            case 0:
                // d acts as a one-shot gate. It is cleared before sending, so a later run on the
                // same target skips the event until d is set again.
                if (((AppStartState) this.target).d) {
                    ((AppStartState) this.target).d = Boolean.FALSE;
                    JSONObject properties = new JSONObject();
                    // An Exception while building properties is swallowed, and the event is still
                    // sent with whatever was added. Any other Throwable also tracks, flushes and
                    // sets h before it is rethrown, so the event goes out either way.
                    try {
                        // Each preset property is added only if its name is absent from
                        // TDPresetProperties.disableList.
                        if (!TDPresetProperties.disableList.contains("#resume_from_background")) {
                            properties.put("#resume_from_background", ((AppStartState) this.target).a);
                        }
                        if (!TDPresetProperties.disableList.contains("#start_reason")) {
                            String startReason = ((AppStartState) this.target).a();
                            // An empty JSONObject prints as "{}", so a start reason equal to that
                            // string counts as no reason and is left out.
                            if (!startReason.equals(new JSONObject().toString())) {
                                properties.put("#start_reason", startReason);
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable throwable) {
                        ((AppStartState) this.target).c.autoTrack("ta_app_start", properties);
                        ((AppStartState) this.target).c.flush();
                        ((AppStartState) this.target).h = true;
                        throw throwable;
                    }
                    ((AppStartState) this.target).c.autoTrack("ta_app_start", properties);
                    ((AppStartState) this.target).c.flush();
                    ((AppStartState) this.target).h = true;
                    return;
                }
                return;
            case 1:
                c3_2 reporter = (c3_2) this.target;
                reporter.p();
                // o is cleared right after use, so the force-flush item goes out once each time o
                // is set.
                if (reporter.o) {
                    v2_2.g().j(u3_2.d(fs$a.REASON_FORCE_FLUSH));
                    reporter.o = false;
                }
                reporter.o();
                return;
            case 2:
                ((q3_2) this.target).d();
                q3_2 session = (q3_2) this.target;
                synchronized (v0_2.class) {
                }
                // i is stamped with the current elapsedRealtime only when it holds no positive
                // value, so an earlier stamp is kept.
                if (session.i <= 0) {
                    session.i = SystemClock.elapsedRealtime();
                }
                long startTime = session.g;
                // The timing item built from g, h, i and j is recorded only when g is positive.
                // The finalize-reason item below is recorded in every case.
                if (startTime > 0) {
                    session.f(u3_2.c(startTime, session.h, session.i, session.j));
                }
                session.f(u3_2.d(fs$a.REASON_SESSION_FINALIZE));
                ResourceAdapter resourceAdapter = session.c;
                // With no c, the finalize task is not dispatched, but h() still runs.
                if (resourceAdapter != null) {
                    o3_2 finalizeTask = new o3_2(session, false);
                    e3_2 dispatcher = (e3_2) resourceAdapter.b;
                    dispatcher.d(finalizeTask);
                }
                session.h();
                return;
            case 3:
                CursorPositioner cursorPositioner = (CursorPositioner) this.target;
                // Each run flips e, so a repeating schedule alternates it. The post happens only
                // while g is true.
                cursorPositioner.e = !cursorPositioner.e;
                if (cursorPositioner.g) {
                    // Posting to a's handler moves the work off the Timer thread onto that
                    // handler's thread.
                    cursorPositioner.a.getHandler().post(new i_2(this, 11));
                    return;
                }
                return;
            case 4:
                CursorPositioner3 cursorPositioner3 = (CursorPositioner3) this.target;
                cursorPositioner3.getClass();
                if (cursorPositioner3.e) {
                    cursorPositioner3.a.getHandler().post(new i_2(this, 12));
                    return;
                }
                return;
            default:
                ((MessageSenderHolder) this.target).a.obtainMessage(16).sendToTarget();
                return;
        }
    }
}
