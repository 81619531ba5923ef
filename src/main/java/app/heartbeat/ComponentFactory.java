/*
 * Builds components for a ComponentContainer, choosing by type. Type 0 assembles a
 * HeartBeatController from the container's Context, the AppInstance storage key, the set of
 * HeartBeatConsumer entries, the CameraCallbacks provider and the Executor registered under the
 * stored dependency. Any other type hands the dependency and container to RemoteConfigRegistrar.a.
 */
package app.heartbeat;

import app.container.ComponentContainer;

import android.content.Context;

import app.core.AppInstance;
import app.library.CameraCallbacks;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import app.component.HideListAnimationListener;
import app.component.TopDistanceListener;

import java.util.concurrent.Executor;

public final class ComponentFactory implements HideListAnimationListener {
    public final int type;
    public final TopDistanceListener dependency;

    public ComponentFactory(TopDistanceListener dependency, int type) {
        this.type = type;
        this.dependency = dependency;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (type) {
            case 0:
                return new HeartBeatController((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getStorageKey(), container.setOf(TopDistanceListener.of(HeartBeatConsumer.class)), container.getProvider(CameraCallbacks.class), (Executor) container.getDependency(this.dependency));
            default:
                return RemoteConfigRegistrar.a(this.dependency, container);
        }
    }
}
