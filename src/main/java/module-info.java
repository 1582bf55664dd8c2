/**
 * @h1 Назначение
 * Модуль содержит реализацию API для http-запросов к сервису авторизации
 *
 */
module com.e1c.g5rt.appengine.authmanager.http {
	// Needed for javax.annotation.processing.Generated on the Dagger-generated factory; without it
	// the module does not compile.
	requires java.compiler;

	requires javax.inject;
	requires dagger;

	// Jackson is needed for the DTO creator constructors and the custom serializer on AuthResult.
	requires com.fasterxml.jackson.annotation;
	requires com.fasterxml.jackson.databind;

	requires com.e1c.annotations;
	requires g5rt.http;
	requires com.e1c.g5rt.utils.common;
	requires com.e1c.g5rt.serialization;

	requires com.e1c.g5rt.appengine.core.commons;

	requires com.e1c.g5rt.appengine.core.http.runtime;
	requires com.e1c.g5rt.appengine.core.runtime.api;
	requires com.e1c.g5rt.appengine.core.ui.runtime;

	requires com.e1c.g5rt.appengine.authmanager.runtime;
	requires com.e1c.g5rt.appengine.authmanager.xbsl.compiletime;

	requires com.e1c.g5rt.appengine.core.variant.shared;
	requires com.e1c.g5rt.appengine.core.http.espi;
	
	// Публичные пакеты компонента
	exports com.e1c.g5rt.appengine.authmanager.http.component;

	// Пакеты, предоставляемые другим компонентам
	exports com.e1c.g5rt.appengine.authmanager.http.internal to
			application.runtime.server;

	// Открыт для JSON-сериализации на уровне рефлексии
	opens com.e1c.g5rt.appengine.authmanager.http.internal.dto to
			com.fasterxml.jackson.databind;
}
