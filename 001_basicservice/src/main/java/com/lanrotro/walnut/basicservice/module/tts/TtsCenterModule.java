/*
 * Holds two Guice modules for the TTS voice store. One registers the voice entity class with the
 * sharded data layer and binds its DAO, and the other binds the DB service interface to its
 * implementation. Both are static constants, so every installer shares the same module objects.
 */
package com.lanrotro.walnut.basicservice.module.tts;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.my.dal.intergration.guice.DalShardModule;
import com.my.mycommon.service.ServiceModule;
import com.lanrotro.walnut.basicservice.module.tts.dao.ITtsVoiceDao;
import com.lanrotro.walnut.basicservice.module.tts.entity.TtsVoiceEntity;
import com.lanrotro.walnut.basicservice.module.tts.impl.TtsVoiceDBServiceImpl;

public class TtsCenterModule {
	public static final Module DB_MODULE_DAO = new AbstractModule() {

		@Override
		protected void configure() {
			// A multibinder lets several modules add entity classes to one shared set.
			Multibinder<Class> entityShardMultibinder = DalShardModule
					.createEntityClassMutilbinder(binder());
			entityShardMultibinder.addBinding().toInstance(
					TtsVoiceEntity.class);
			DalShardModule.bindDao(binder(), ITtsVoiceDao.class);
		}

	};

	public static final Module DB_MODULE_SERVICE = new ServiceModule() {
		@Override
		protected void configure() {
			bindService(ITtsVoiceDBService.class, TtsVoiceDBServiceImpl.class);
		}
	};
}
