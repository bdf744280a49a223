/*
 * Declares the Koin graph the application starts with: preferences feed the HTTP client's token
 * header, the client backs the Retrofit UserApi, and repositories, use cases and view models are
 * built on top, each get() resolved by the type of the parameter it fills. single entries are
 * built once and shared, factory entries anew for each injection, and viewModel entries per owning
 * screen.
 */
package com.solvevio.leedo.app

import android.content.Context
import api.UserApi
import app.repository.UserRepoImp
import app.repository.UserRepository
import app.contactus.ContactUsViewModel
import app.viewcontact.ViewContactViewModel
import contacts.ShowContactsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import usecase.SendContactUsMessageUseCase
import viewmodels.ChangePasswordViewModel
import app.forgotpassword.ForgotPasswordViewModel
import app.signin.SignInViewModel
import app.signup.SignUpViewModel
import app.usecase.ForgetPasswordUseCase
import app.usecase.SignInUseCase
import app.usecase.SignUpUseCase
import app.profile.editprofile.EditProfileViewModel
import app.usecase.AddSocialLinksUseCase
import app.usecase.DeleteSocialLinksUseCase
import app.usecase.EditProfileUseCase
import app.usecase.GetSocialLinksUseCase
import app.usecase.RemoveUserImageUseCase
import com.solvevio.leedo.R
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import preferences.SharedPreferencesManager
import app.home.HomeViewModel
import main.MainViewModel
import repository.AuthRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The "SETTINGS" preferences' BASE_URL, else R.string.base_url. */
fun baseUrl(context: Context): String =
    context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        .getString("BASE_URL", null) ?: context.getString(R.string.base_url)

val appModule = module {
    single { SharedPreferencesManager(androidContext()) }
    single {
        val preferences = get<SharedPreferencesManager>()
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("Accept", "application/json")
            // Read on every request rather than captured when the client is built, so a token
            // saved after sign-in is sent without rebuilding the client.
            val token = preferences.token
            // An empty token leaves the Authorization header off entirely rather than sending an
            // empty bearer value.
            if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
    }
    single<UserApi> {
        // The base URL is read only when this single is first created, so a BASE_URL stored later
        // is used only by a new Koin container; Retrofit rejects a base URL whose path does not
        // end in a slash.
        Retrofit.Builder().baseUrl(baseUrl(androidContext())).client(get())
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)
    }
    single<UserRepository> { UserRepoImp(get()) }

    // contacts, view contact, contact us, change password
    viewModel { ShowContactsViewModel(get(), get()) }
    viewModel { ViewContactViewModel(get()) }
    single { SendContactUsMessageUseCase(get()) }
    viewModel { ContactUsViewModel(get()) }
    viewModel { ChangePasswordViewModel(get()) }
    // main screen and home
    single { AuthRepository(get()) }
    viewModel { MainViewModel(get(), get()) }
    viewModel { HomeViewModel(get(), get()) }
    // auth: sign in, sign up, forgot password
    factory { SignInUseCase(get()) }
    factory { SignUpUseCase(get()) }
    factory { ForgetPasswordUseCase(get()) }
    viewModel { SignInViewModel(get(), get()) }
    viewModel { SignUpViewModel(get(), get()) }
    viewModel { ForgotPasswordViewModel(get()) }
    // edit profile
    factory { EditProfileUseCase(get()) }
    factory { GetSocialLinksUseCase(get()) }
    factory { AddSocialLinksUseCase(get()) }
    factory { DeleteSocialLinksUseCase(get()) }
    factory { RemoveUserImageUseCase(get()) }
    // Each get() is resolved from the type of the parameter at its position, so every one of the
    // seven types must be declared above.
    viewModel { EditProfileViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
