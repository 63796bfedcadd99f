/*
 * Registers the network stack, ErrorHandler, the repositories and the interactors with Toothpick,
 * each kept as one instance in the scope that installs this module. Apart from the URL string,
 * nothing is built when the module is created. Each binding is resolved on first request, with
 * OkHttpClient and ServerApi coming from their providers. Presenter factories such as
 * ReportPresenter__Factory pull UserInteractor and ErrorHandler from here.
 */
package com.zenratec.antisocial_personal.toothpick.module

import com.zenratec.antisocial_personal.BuildConfig
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor
import com.zenratec.antisocial_personal.model.interactor.blacklist.BlackListInteractor
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.estimate.EstimateInteractor
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor
import com.zenratec.antisocial_personal.model.interactor.time.TimeInteractor
import com.zenratec.antisocial_personal.model.interactor.tips.TipsInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository
import com.zenratec.antisocial_personal.model.repository.authentication.AuthenticationRepository
import com.zenratec.antisocial_personal.model.repository.detectapp.DetectAppRepository
import com.zenratec.antisocial_personal.model.repository.registration.RegistrationRepository
import com.zenratec.antisocial_personal.model.repository.statistic.all.AllStatisticRepository
import com.zenratec.antisocial_personal.model.repository.statistic.main.MainStatisticRepository
import com.zenratec.antisocial_personal.model.repository.time.TimeRepository
import com.zenratec.antisocial_personal.model.repository.user.UserRepository
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.toothpick.provider.OkHttpClientProvider
import com.zenratec.antisocial_personal.toothpick.provider.ServerApiProvider
import com.zenratec.antisocial_personal.toothpick.qualifier.ServerUrl
import okhttp3.OkHttpClient
import toothpick.config.Module

/**
 * Bindings of "server scope": the server connection and the model that the flows share.
 */
class ServerModule : Module() {
    init {
        // Network
        bind(String::class.java).withName(ServerUrl::class.java).toInstance(BuildConfig.SERVER_URL)
        // providesSingleton caches the results of OkHttpClientProvider and ServerApiProvider. Each
        // is built once per scope that installs this module, not once per injection.
        bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java).providesSingleton()
        bind(ServerApi::class.java).toProvider(ServerApiProvider::class.java).providesSingleton()

        // ErrorHandler is bound here, not in AppModule, so it can only be injected from a scope
        // that reaches ServerModule. The presenter factories need such a scope for that reason.
        bind(ErrorHandler::class.java).singleton()

        // Repositories
        bind(UserRepository::class.java).singleton()
        bind(RegistrationRepository::class.java).singleton()
        bind(AuthenticationRepository::class.java).singleton()
        bind(ApplicationsRepository::class.java).singleton()
        bind(MainStatisticRepository::class.java).singleton()
        bind(AllStatisticRepository::class.java).singleton()
        bind(DetectAppRepository::class.java).singleton()
        bind(TimeRepository::class.java).singleton()

        // Interactors
        bind(UserInteractor::class.java).singleton()
        bind(TipsInteractor::class.java).singleton()
        bind(RegistrationInteractor::class.java).singleton()
        bind(AuthenticationInteractor::class.java).singleton()
        bind(StatisticInteractor::class.java).singleton()
        bind(ApplicationsInteractor::class.java).singleton()
        bind(BlackListInteractor::class.java).singleton()
        bind(DetectAppInteractor::class.java).singleton()
        bind(TimeInteractor::class.java).singleton()
        bind(EstimateInteractor::class.java).singleton()
    }
}
