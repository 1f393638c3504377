package com.dradevik.pe.addons.mods.data.source.impl

import com.dradevik.pe.addons.mods.data.model.QueryAddon
import app.addons.dao.QueryAddonDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryAddonRepositoryImpl(
	private val queryAddonDao: QueryAddonDao
)
{
	/**
	 * Both DAO calls run on the IO dispatcher, so callers can suspend from the main thread without
	 * blocking it.
	 */
	suspend fun insertQuery(queryAddon: QueryAddon) = withContext(Dispatchers.IO) {
		queryAddonDao.insertQueryMethod(queryAddon)
	}
	
	suspend fun deleteQuery(queryAddon: QueryAddon) = withContext(Dispatchers.IO) {
		queryAddonDao.deleteQuery(queryAddon)
	}
}
