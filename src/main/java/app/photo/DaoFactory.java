/*
 * Supplies a data-access object for database. Each invoke call builds a new instance of the class
 * that kind selects, so callers that want one shared instance must keep the result themselves.
 */
package app.photo;

import app.memory.graph.GraphQueries;

import com.telvoto.app.data.db.MemoryDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Creates the DAO selected by kind for the given database.
 */
public final class DaoFactory implements Function0<Object> {
    public final int kind;
    public final MemoryDatabase_Impl database;

    public DaoFactory(MemoryDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new MediaDao(database);
            case 1:
                return new EventRepository(database);
            case 2:
                return new FaceRepository(database);
            case 3:
                return new PersonDao(database);
            case 4:
                return new GraphQueries(database);
            // Every kind outside 0 to 4, negatives included, falls through to PhotoRepository;
            // kind 7 and kind -1 both land here.
            default:
                return new PhotoRepository(database);
        }
    }
}
