package app.db.query

import androidx.work.impl.WorkDatabase

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
class WorkSpecDaoRef(@JvmField val a: WorkDatabase)

/** The WorkSpec DAO of [this], as DatabaseQuery kind 19 reads it: its database. */
fun WorkDatabase.w(): WorkSpecDaoRef = WorkSpecDaoRef(this)
