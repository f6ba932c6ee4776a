/*
 * Loads every folder colour string from ColorTable with one query run through
 * DatabaseUtils.execute. Its lambda gets the connection, prepares the statement, steps through all
 * rows and returns them as a list, which is empty when the table has no rows.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the folder colours (ColorTable rows): each row holds one colour as the text a folder's
 * color field takes ("#RRGGBB", or gradient stops with an "@angle"); a folder's colorPos is its
 * index in this list.
 */
public class ColorDao {
    public final AppDatabase_Impl database;

    public ColorDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /** Every colour, in the order the rows were added. */
    public List<String> getAll() {
        return (List<String>) DatabaseUtils.execute(database, true, false, connection -> {
            ArrayList<String> list = new ArrayList<>();
            // ORDER BY id keeps each colour at a stable list position, which matters because a
            // folder refers to its colour only by that index.
            SqlStatement statement = ((DbConnection) connection).prepare("SELECT color FROM ColorTable ORDER BY id");
            try {
                while (statement.step()) {
                    list.add(DbQueryTask.text(statement, 0));
                }
            } finally {
                // Closing in finally releases the statement even when reading a row throws.
                DbQueryTask.close(statement);
            }
            return list;
        });
    }
}
