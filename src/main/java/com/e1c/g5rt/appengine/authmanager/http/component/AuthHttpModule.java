package com.e1c.g5rt.appengine.authmanager.http.component;

import com.e1c.g5rt.appengine.authmanager.http.internal.AuthHttpHandler;
import com.e1c.g5rt.appengine.core.http.runtime.IHttpRequestHandler;
import com.e1c.g5rt.appengine.core.runtime.api.ComponentScope;

import dagger.Binds;
import dagger.multibindings.IntoSet;

import javax.inject.Named;

/**
 * Dagger-модуль канала коммуникации с сервисом авторизации
 *
 */
@dagger.Module
public abstract class AuthHttpModule {
	/**
	 * Регистрирует обработчик к ресурсу авторизации
	 */
	@ComponentScope
	@Named("sys")
	@IntoSet
	@Binds
	abstract IHttpRequestHandler bindHandler(AuthHttpHandler handler);

}
