/*
 * Defines the concrete database for card records: it supplies the open helper that creates, drops,
 * migrates and validates the single CardEntity table, an invalidation tracker watching that table,
 * a bulk-clear operation and a lazily built DAO. createOpenHelper wraps a RoomOpenHelper around a
 * delegate whose methods the helper calls as SQLite creates, upgrades or opens the file. onOpen
 * stores the open database in mDatabase and starts invalidation tracking, which later queries
 * depend on. The CREATE TABLE text in createAllTables and the column map in onValidateSchema
 * describe the same table, so a change to one has to be mirrored in the other. The hash written
 * into room_master_table is the same literal passed to the helper as the identity hash it checks
 * on open.
 */
package com.sollenia.mymagiclibrary.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardEntityDatabase_Impl extends CardEntityDatabase {
  // Cached DAO, built on first use. It is volatile so that a thread reading it outside the lock in
  // cardEntityDao sees either null or a fully constructed instance.
  private volatile CardEntityDao _cardEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The two trailing strings are the identity
    // hash and the legacy hash that the helper compares with the value stored in room_master_table
    // when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is first created and again after a destructive rebuild; IF NOT EXISTS
        // keeps it from failing if the table is already there. id is the only NOT NULL text column
        // and is the primary key. The color, per-face color and availability columns are NOT NULL
        // INTEGER, so every insert must supply a value for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardEntity` (`id` TEXT NOT NULL, `name` TEXT, `printedName` TEXT, `lang` TEXT, `releasedAt` TEXT, `uri` TEXT, `layout` TEXT, `manaCost` TEXT, `cmc` INTEGER, `typeLine` TEXT, `printedTypeLine` TEXT, `flavorText` TEXT, `oracleText` TEXT, `printedText` TEXT, `loyalty` TEXT, `power` TEXT, `toughness` TEXT, `set` TEXT, `setName` TEXT, `rarity` TEXT, `artist` TEXT, `rulingsUri` TEXT, `setSearchUri` TEXT, `printsSearchUri` TEXT, `isBlue` INTEGER NOT NULL, `isRed` INTEGER NOT NULL, `isGreen` INTEGER NOT NULL, `isWhite` INTEGER NOT NULL, `isBlack` INTEGER NOT NULL, `isColorless` INTEGER NOT NULL, `inPaper` INTEGER NOT NULL, `inMtgo` INTEGER NOT NULL, `inArena` INTEGER NOT NULL, `prices_usd` TEXT, `prices_usdFoil` TEXT, `prices_eur` TEXT, `prices_eurFoil` TEXT, `prices_tix` TEXT, `legalities_standard` TEXT, `legalities_future` TEXT, `legalities_historic` TEXT, `legalities_pioneer` TEXT, `legalities_modern` TEXT, `legalities_legacy` TEXT, `legalities_pauper` TEXT, `legalities_vintage` TEXT, `legalities_penny` TEXT, `legalities_commander` TEXT, `legalities_brawl` TEXT, `legalities_duel` TEXT, `legalities_oldschool` TEXT, `imageUris_small` TEXT, `imageUris_normal` TEXT, `imageUris_large` TEXT, `imageUris_png` TEXT, `imageUris_artCrop` TEXT, `imageUris_borderCrop` TEXT, `cardFace1_name` TEXT, `cardFace1_printedName` TEXT, `cardFace1_manaCost` TEXT, `cardFace1_typeLine` TEXT, `cardFace1_printedTypeLine` TEXT, `cardFace1_oracleText` TEXT, `cardFace1_printedText` TEXT, `cardFace1_isBlue` INTEGER NOT NULL, `cardFace1_isRed` INTEGER NOT NULL, `cardFace1_isGreen` INTEGER NOT NULL, `cardFace1_isWhite` INTEGER NOT NULL, `cardFace1_isBlack` INTEGER NOT NULL, `cardFace1_isColorless` INTEGER NOT NULL, `cardFace1_artist` TEXT, `cardFace1_power` TEXT, `cardFace1_toughness` TEXT, `cardFace1_loyalty` TEXT, `cardFace1_flavorText` TEXT, `cardFace1_imageUris_small` TEXT, `cardFace1_imageUris_normal` TEXT, `cardFace1_imageUris_large` TEXT, `cardFace1_imageUris_png` TEXT, `cardFace1_imageUris_artCrop` TEXT, `cardFace1_imageUris_borderCrop` TEXT, `cardFace2_name` TEXT, `cardFace2_printedName` TEXT, `cardFace2_manaCost` TEXT, `cardFace2_typeLine` TEXT, `cardFace2_printedTypeLine` TEXT, `cardFace2_oracleText` TEXT, `cardFace2_printedText` TEXT, `cardFace2_isBlue` INTEGER NOT NULL, `cardFace2_isRed` INTEGER NOT NULL, `cardFace2_isGreen` INTEGER NOT NULL, `cardFace2_isWhite` INTEGER NOT NULL, `cardFace2_isBlack` INTEGER NOT NULL, `cardFace2_isColorless` INTEGER NOT NULL, `cardFace2_artist` TEXT, `cardFace2_power` TEXT, `cardFace2_toughness` TEXT, `cardFace2_loyalty` TEXT, `cardFace2_flavorText` TEXT, `cardFace2_imageUris_small` TEXT, `cardFace2_imageUris_normal` TEXT, `cardFace2_imageUris_large` TEXT, `cardFace2_imageUris_png` TEXT, `cardFace2_imageUris_artCrop` TEXT, `cardFace2_imageUris_borderCrop` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash; INSERT OR REPLACE keyed on id 42 overwrites
        // that one row instead of adding another when creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '460f62198ac10a796cbf0c00bca4e4e1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table is kept. Registered callbacks are
        // then notified that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `CardEntity`");
        // mCallbacks can be null when no callbacks were registered, so each callback loop is
        // guarded; the size is read once before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks already see the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // These two steps come before the callback loop so that code run from a callback's onOpen
        // finds mDatabase set and invalidation tracking ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and drops FTS content-sync triggers found in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrating: the tracker below lists no FTS shadow tables and no
      // views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of CardEntity and compares it with what the file actually
        // holds; the helper calls this after migrations, and a false result makes opening fail
        // with the message built below. The initial capacity of 105 equals the number of columns
        // put into the map.
        final HashMap<String, TableInfo.Column> _columnsCardEntity = new HashMap<String, TableInfo.Column>(105);
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for id,
        // 0 for every other column), default value (none) and the origin marker.
        _columnsCardEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("printedName", new TableInfo.Column("printedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("releasedAt", new TableInfo.Column("releasedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("manaCost", new TableInfo.Column("manaCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cmc", new TableInfo.Column("cmc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("typeLine", new TableInfo.Column("typeLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("printedTypeLine", new TableInfo.Column("printedTypeLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("flavorText", new TableInfo.Column("flavorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("oracleText", new TableInfo.Column("oracleText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("printedText", new TableInfo.Column("printedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("loyalty", new TableInfo.Column("loyalty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("power", new TableInfo.Column("power", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("toughness", new TableInfo.Column("toughness", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("set", new TableInfo.Column("set", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("setName", new TableInfo.Column("setName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("rarity", new TableInfo.Column("rarity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("rulingsUri", new TableInfo.Column("rulingsUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("setSearchUri", new TableInfo.Column("setSearchUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("printsSearchUri", new TableInfo.Column("printsSearchUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the flag columns have not-null set to true, matching their INTEGER NOT NULL
        // declarations; a file where such a column allowed null would fail the comparison.
        _columnsCardEntity.put("isBlue", new TableInfo.Column("isBlue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("isRed", new TableInfo.Column("isRed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("isGreen", new TableInfo.Column("isGreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("isWhite", new TableInfo.Column("isWhite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("isBlack", new TableInfo.Column("isBlack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("isColorless", new TableInfo.Column("isColorless", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("inPaper", new TableInfo.Column("inPaper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("inMtgo", new TableInfo.Column("inMtgo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("inArena", new TableInfo.Column("inArena", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("prices_usd", new TableInfo.Column("prices_usd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("prices_usdFoil", new TableInfo.Column("prices_usdFoil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("prices_eur", new TableInfo.Column("prices_eur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("prices_eurFoil", new TableInfo.Column("prices_eurFoil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("prices_tix", new TableInfo.Column("prices_tix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_standard", new TableInfo.Column("legalities_standard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_future", new TableInfo.Column("legalities_future", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_historic", new TableInfo.Column("legalities_historic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_pioneer", new TableInfo.Column("legalities_pioneer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_modern", new TableInfo.Column("legalities_modern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_legacy", new TableInfo.Column("legalities_legacy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_pauper", new TableInfo.Column("legalities_pauper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_vintage", new TableInfo.Column("legalities_vintage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_penny", new TableInfo.Column("legalities_penny", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_commander", new TableInfo.Column("legalities_commander", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_brawl", new TableInfo.Column("legalities_brawl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_duel", new TableInfo.Column("legalities_duel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("legalities_oldschool", new TableInfo.Column("legalities_oldschool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("imageUris_small", new TableInfo.Column("imageUris_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("imageUris_normal", new TableInfo.Column("imageUris_normal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("imageUris_large", new TableInfo.Column("imageUris_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("imageUris_png", new TableInfo.Column("imageUris_png", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("imageUris_artCrop", new TableInfo.Column("imageUris_artCrop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("imageUris_borderCrop", new TableInfo.Column("imageUris_borderCrop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_name", new TableInfo.Column("cardFace1_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_printedName", new TableInfo.Column("cardFace1_printedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_manaCost", new TableInfo.Column("cardFace1_manaCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_typeLine", new TableInfo.Column("cardFace1_typeLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_printedTypeLine", new TableInfo.Column("cardFace1_printedTypeLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_oracleText", new TableInfo.Column("cardFace1_oracleText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_printedText", new TableInfo.Column("cardFace1_printedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_isBlue", new TableInfo.Column("cardFace1_isBlue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_isRed", new TableInfo.Column("cardFace1_isRed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_isGreen", new TableInfo.Column("cardFace1_isGreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_isWhite", new TableInfo.Column("cardFace1_isWhite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_isBlack", new TableInfo.Column("cardFace1_isBlack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_isColorless", new TableInfo.Column("cardFace1_isColorless", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_artist", new TableInfo.Column("cardFace1_artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_power", new TableInfo.Column("cardFace1_power", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_toughness", new TableInfo.Column("cardFace1_toughness", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_loyalty", new TableInfo.Column("cardFace1_loyalty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_flavorText", new TableInfo.Column("cardFace1_flavorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_imageUris_small", new TableInfo.Column("cardFace1_imageUris_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_imageUris_normal", new TableInfo.Column("cardFace1_imageUris_normal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_imageUris_large", new TableInfo.Column("cardFace1_imageUris_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_imageUris_png", new TableInfo.Column("cardFace1_imageUris_png", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_imageUris_artCrop", new TableInfo.Column("cardFace1_imageUris_artCrop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace1_imageUris_borderCrop", new TableInfo.Column("cardFace1_imageUris_borderCrop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_name", new TableInfo.Column("cardFace2_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_printedName", new TableInfo.Column("cardFace2_printedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_manaCost", new TableInfo.Column("cardFace2_manaCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_typeLine", new TableInfo.Column("cardFace2_typeLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_printedTypeLine", new TableInfo.Column("cardFace2_printedTypeLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_oracleText", new TableInfo.Column("cardFace2_oracleText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_printedText", new TableInfo.Column("cardFace2_printedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_isBlue", new TableInfo.Column("cardFace2_isBlue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_isRed", new TableInfo.Column("cardFace2_isRed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_isGreen", new TableInfo.Column("cardFace2_isGreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_isWhite", new TableInfo.Column("cardFace2_isWhite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_isBlack", new TableInfo.Column("cardFace2_isBlack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_isColorless", new TableInfo.Column("cardFace2_isColorless", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_artist", new TableInfo.Column("cardFace2_artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_power", new TableInfo.Column("cardFace2_power", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_toughness", new TableInfo.Column("cardFace2_toughness", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_loyalty", new TableInfo.Column("cardFace2_loyalty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_flavorText", new TableInfo.Column("cardFace2_flavorText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_imageUris_small", new TableInfo.Column("cardFace2_imageUris_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_imageUris_normal", new TableInfo.Column("cardFace2_imageUris_normal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_imageUris_large", new TableInfo.Column("cardFace2_imageUris_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_imageUris_png", new TableInfo.Column("cardFace2_imageUris_png", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_imageUris_artCrop", new TableInfo.Column("cardFace2_imageUris_artCrop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardEntity.put("cardFace2_imageUris_borderCrop", new TableInfo.Column("cardFace2_imageUris_borderCrop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardEntity = new TableInfo("CardEntity", _columnsCardEntity, _foreignKeysCardEntity, _indicesCardEntity);
        // Reads the live table's columns, keys and indices from the open file. For example, if the
        // file lacks cardFace2_flavorText, the expected map has 105 columns and the read one 104,
        // equals returns false, and the result carries both descriptions.
        final TableInfo _existingCardEntity = TableInfo.read(_db, "CardEntity");
        if (! _infoCardEntity.equals(_existingCardEntity)) {
          // The message names the table and the entity class, then prints the expected description
          // followed by the one found, so the differing columns can be spotted by comparing the
          // two.
          return new RoomOpenHelper.ValidationResult(false, "CardEntity(com.sollenia.mymagiclibrary.room.CardEntity).\n"
                  + " Expected:\n" + _infoCardEntity + "\n"
                  + " Found:\n" + _existingCardEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "460f62198ac10a796cbf0c00bca4e4e1", "4a28c38b9713050db9e36956630c643c");
    // The helper's configuration uses the builder's context and database name, plus the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory held in configuration decides which SQLite implementation backs the helper, so
    // no engine is chosen in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, the tracker watches only CardEntity, and observers
    // of queries on it are told when writes change that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CardEntity");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row blocks on disk I/O, so this throws when called on the main thread unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside the database's own transaction so it commits as a unit; if DELETE
      // throws, setTransactionSuccessful is never reached and endTransaction in finally rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CardEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file
      // and VACUUM then shrinks it; the cursor is closed at once because only the side effect
      // matters. SQLite refuses VACUUM inside a transaction, so when this call is nested in a
      // caller's transaction inTransaction stays true and the vacuum is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CardEntityDao cardEntityDao() {
    // Double-checked lazy creation: the unlocked read is the fast path after the first call, and
    // the second null check inside the lock stops two threads that both saw null from building two
    // DAOs.
    if (_cardEntityDao != null) {
      return _cardEntityDao;
    } else {
      synchronized(this) {
        if(_cardEntityDao == null) {
          _cardEntityDao = new CardEntityDao_Impl(this);
        }
        return _cardEntityDao;
      }
    }
  }
}
