/*
 * Supplies DetectAppInteractor to Toothpick: six dependencies, three repositories, two interactors
 * and a scheduler provider, are looked up in the scope passed to createInstance and handed to the
 * constructor. getTargetScope returns that scope unchanged, and all five annotation flags report
 * false.
 */
package com.zenratec.antisocial_personal.model.interactor.detectapp;

import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository;
import com.zenratec.antisocial_personal.model.repository.detectapp.DetectAppRepository;
import com.zenratec.antisocial_personal.model.repository.time.TimeRepository;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new DetectAppInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class DetectAppInteractor__Factory implements Factory<DetectAppInteractor> {
  @Override public DetectAppInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DetectAppRepository detectAppRepository = targetScope.getInstance(DetectAppRepository.class);
    TimeRepository timeRepository = targetScope.getInstance(TimeRepository.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    // StatisticInteractor is resolved here too, so when Toothpick builds it through its own
    // factory, that interactor's six repositories are pulled from the same scope before this
    // constructor runs.
    StatisticInteractor statisticInteractor = targetScope.getInstance(StatisticInteractor.class);
    ApplicationsRepository applicationsRepository = targetScope.getInstance(ApplicationsRepository.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    // Arguments go in the same order they were looked up; the constructor's parameter list fixes
    // that order.
    DetectAppInteractor target = new DetectAppInteractor(detectAppRepository, timeRepository, userInteractor, statisticInteractor, applicationsRepository, schedulerProvider);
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
