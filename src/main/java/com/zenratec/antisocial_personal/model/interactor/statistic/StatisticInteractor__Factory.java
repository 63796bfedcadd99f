/*
 * Supplies StatisticInteractor to Toothpick: six repositories are looked up in the scope passed to
 * createInstance and handed to the constructor in that order. getTargetScope returns the scope
 * unchanged, so every lookup goes to the caller's scope, and all five annotation flags report
 * false.
 */
package com.zenratec.antisocial_personal.model.interactor.statistic;

import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository;
import com.zenratec.antisocial_personal.model.repository.detectapp.DetectAppRepository;
import com.zenratec.antisocial_personal.model.repository.statistic.all.AllStatisticRepository;
import com.zenratec.antisocial_personal.model.repository.statistic.main.MainStatisticRepository;
import com.zenratec.antisocial_personal.model.repository.statistic.usage.UsageStatisticRepository;
import com.zenratec.antisocial_personal.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new StatisticInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class StatisticInteractor__Factory implements Factory<StatisticInteractor> {
  @Override public StatisticInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup runs on every createInstance call, and this factory keeps nothing between calls.
    MainStatisticRepository mainStatisticRepository = targetScope.getInstance(MainStatisticRepository.class);
    AllStatisticRepository allStatisticRepository = targetScope.getInstance(AllStatisticRepository.class);
    UsageStatisticRepository usageStatisticRepository = targetScope.getInstance(UsageStatisticRepository.class);
    DetectAppRepository detectAppRepository = targetScope.getInstance(DetectAppRepository.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    ApplicationsRepository applicationsRepository = targetScope.getInstance(ApplicationsRepository.class);
    // Only repositories are passed in, so building a StatisticInteractor here pulls in no other
    // interactor.
    StatisticInteractor target = new StatisticInteractor(mainStatisticRepository, allStatisticRepository, usageStatisticRepository, detectAppRepository, userRepository, applicationsRepository);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the flags below tells Toothpick this type carries no scope or singleton
   * annotation.
   */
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
