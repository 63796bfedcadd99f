/*
 * Gives Toothpick a way to build DetectAppPresenter. createInstance resolves eleven dependencies
 * from the scope, from interactors and receivers to WorkManager, and passes them positionally to
 * the constructor. getTargetScope returns the scope unchanged and every flag returns false, so
 * each request builds a new presenter and nothing is cached.
 */
package com.zenratec.antisocial_personal.presentation.detectapp;

import androidx.work.WorkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.data.PermissionDelegate;
import com.zenratec.antisocial_personal.model.data.receivers.context.TimeTickReceiver;
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor;
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor;
import com.zenratec.antisocial_personal.model.interactor.time.TimeInteractor;
import com.zenratec.antisocial_personal.model.system.BroadcastReceiverManager;
import com.zenratec.antisocial_personal.model.system.NotificationManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new presenter per request; the Router is the one of "service scope" (ServiceNavigator).
 */
public final class DetectAppPresenter__Factory implements Factory<DetectAppPresenter> {
  @Override public DetectAppPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DetectAppInteractor p0 = scope.getInstance(DetectAppInteractor.class);
    ApplicationsInteractor p1 = scope.getInstance(ApplicationsInteractor.class);
    BroadcastReceiverManager p2 = scope.getInstance(BroadcastReceiverManager.class);
    // This is the app's own NotificationManager from model.system, not the Android system service.
    NotificationManager p3 = scope.getInstance(NotificationManager.class);
    PermissionDelegate p4 = scope.getInstance(PermissionDelegate.class);
    TimeTickReceiver p5 = scope.getInstance(TimeTickReceiver.class);
    Router p6 = scope.getInstance(Router.class);
    ErrorHandler p7 = scope.getInstance(ErrorHandler.class);
    FirebaseAnalytics p8 = scope.getInstance(FirebaseAnalytics.class);
    TimeInteractor p9 = scope.getInstance(TimeInteractor.class);
    // WorkManager is taken from the scope rather than from WorkManager.getInstance, so a binding
    // for it must exist in the scope or one of its parents.
    WorkManager p10 = scope.getInstance(WorkManager.class);
    // All eleven types differ, so a reordered constructor fails to compile here rather than
    // swapping arguments.
    DetectAppPresenter target = new DetectAppPresenter(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
