/*
 * Exposes the DAO's saved query addons as a repository. The query stream and each insert or delete
 * run on the IO dispatcher, so callers on the main thread do not run database work themselves.
 */
package com.dradevik.pe.addons.mods.data.source.impl

import com.dradevik.pe.addons.mods.data.model.QueryAddon
import app.addons.dao.QueryAddonDao
import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import repository.QueryAddonRepository

class QueryAddonRepositoryImpl(
	private val queryAddonDao: QueryAddonDao
) : QueryAddonRepository
{
	/** The wiring also hands over the dispatcher provider; the calls below run on Dispatchers.IO themselves. */
	constructor(queryAddonDao: QueryAddonDao, dispatchers: DispatcherProvider) : this(queryAddonDao)

	// flowOn moves only the DAO's upstream emissions to IO; collectors keep their own context.
	override fun getAddonsFlow() = queryAddonDao.getQueries().flowOn(Dispatchers.IO)


	override suspend fun insertQuery(queryAddon: QueryAddon) = withContext(Dispatchers.IO) {
		queryAddonDao.insertQuery(queryAddon)
	}
	
	override suspend fun deleteQuery(queryAddon: QueryAddon) = withContext(Dispatchers.IO) {
		queryAddonDao.deleteQuery(queryAddon)
	}
}
