/*
 * Implements the Room database for a local store of channels, messages, contacts, attachments and
 * uploads. createOpenHelper() hands SQLite a RoomOpenHelper.Delegate that creates, drops,
 * validates and opens 17 tables, and the helper calls back into it whenever a connection is
 * created, migrated or opened. onOpen() stores the connection, turns on foreign keys and prepares
 * the InvalidationTracker that createInvalidationTracker() defines over the same 17 table names.
 * Each DAO, query and store accessor lazily builds one instance bound to this database and caches
 * it in a volatile field. clearAllTables() empties every table in one transaction and then
 * compacts the file.
 */
package com.quaranix.messenger.android.io.persistence;

import android.content.Context;
import android.os.Build;

import app.chat.client.android.io.persistence.store.ChannelStore;
import app.chat.client.android.io.persistence.store.ChannelStoreBase;
import app.chat.client.android.io.persistence.store.ContactStore;
import app.chat.client.android.io.persistence.store.ContactStoreImpl;
import app.chat.client.android.io.persistence.store.MessageStore;
import app.chat.client.android.io.persistence.store.MessageStoreImpl;
import app.chat.client.android.io.persistence.store.UploadStoreImpl;
import app.chat.client.android.io.persistence.store.UploadStore;
import app.blog.article.database.AnalyticsQueryImpl;
import app.blog.article.database.AttachmentDao;
import app.blog.article.database.AttachmentQuery;
import app.chat.client.android.io.persistence.dao.AttachmentQueryImpl;
import app.blog.article.database.ChannelDao;
import app.chat.client.android.io.persistence.dao.ChannelMessageDao;
import app.chat.client.android.io.persistence.dao.ChannelMessageDaoImpl;
import app.blog.article.database.ChannelQuery;
import app.blog.article.database.ColleagueDao;
import app.blog.article.database.AnalyticsQuery;
import app.blog.article.database.MessageDaoImpl;
import app.blog.article.database.MessageQueryImpl;
import app.blog.article.database.CountQuery;
import app.blog.article.database.DownloadQuery;
import app.chat.client.android.io.persistence.dao.DownloadQueryImpl;
import app.blog.article.database.DraftDao;
import app.blog.article.database.ReadQueryImpl;
import app.blog.article.database.DraftStore;
import app.blog.article.database.FileUploadDao;
import app.blog.article.database.FileUploadStore;
import app.blog.article.database.MessageAttachmentDao;
import app.blog.article.database.MessageDao;
import app.blog.article.database.MessageQuery;
import app.blog.article.database.PinDao;
import app.blog.article.database.UploadQueryImpl;
import app.blog.article.database.ReadDao;
import app.blog.article.database.ReadQuery;
import app.blog.article.database.CountQueryImpl;
import app.blog.article.database.ReadStore;
import app.blog.article.database.SyncMarkerDao;
import app.blog.article.database.SyncMarkerQuery;
import app.blog.article.database.ColleagueDaoImpl;
import app.blog.article.database.PinDaoImpl;
import app.blog.article.database.UploadQuery;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

/**
 * Concrete database whose accessors each return a cached instance and whose schema is the one
 * described in createOpenHelper(). The inner Delegate reads and writes the superclass fields
 * mDatabase and mCallbacks through CoyoDatabase_Impl.this.
 */
public final class CoyoDatabase_Impl extends CoyoDatabase {
    /**
     * Each of the 21 fields here backs one accessor method further down and starts as null until
     * that accessor first runs. volatile lets the accessor's unlocked first read see an instance
     * that another thread finished building under the lock. The fields are public, so a value
     * assigned to one directly is what its accessor returns from then on. This one is filled by
     * attachmentDao() with a MessageAttachmentDao.
     */
    public volatile AttachmentDao _attachmentDao;

    public volatile AttachmentQuery _attachmentQuery;

    /**
     * Typed ChannelStoreBase; channelStore() fills it with a ChannelStore.
     */
    public volatile ChannelStoreBase _channelStore;

    /**
     * channelQuery() fills this with a ChannelDao.
     */
    public volatile ChannelQuery _channelQuery;

    public volatile AnalyticsQuery _analyticsQuery;

    public volatile ColleagueDao _colleagueDao;

    public volatile ContactStore _contactStore;

    public volatile CountQuery _countQuery;

    public volatile DownloadQuery _downloadQuery;

    /**
     * draftDao() fills this with a DraftStore.
     */
    public volatile DraftDao _draftDao;

    /**
     * fileUploadDao() fills this with a FileUploadStore.
     */
    public volatile FileUploadDao _fileUploadDao;

    public volatile MessageDao _messageDao;

    public volatile MessageStore _messageStore;

    public volatile MessageQuery _messageQuery;

    public volatile PinDao _pinDao;

    /**
     * readDao() fills this with a ReadStore.
     */
    public volatile ReadDao _readDao;

    public volatile ReadQuery _readQuery;

    /**
     * syncMarkerQuery() fills this with a SyncMarkerDao.
     */
    public volatile SyncMarkerQuery _syncMarkerQuery;

    public volatile UploadQuery _uploadQuery;

    public volatile UploadStore _uploadStore;

    public volatile ChannelMessageDao _channelMessageDao;

    /**
     * Builds the helper through which every connection to the file is obtained. The anonymous
     * Delegate holds the schema steps, RoomOpenHelper wraps it as the SQLite callback, and the
     * factory taken from config turns the resulting configuration into the returned helper. The
     * Delegate methods run later, when the helper opens a connection, not during this call.
     * RoomOpenHelper receives two hash strings after the Delegate, and the second is a legacy form
     * it also accepts when it compares the stored identity.
     */
    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 31 passed to RoomOpenHelper.Delegate is the schema version, and the first string after the callback must
        // equal the hash written into room_master_table in createAllTables(). Any change to a table, column,
        // index or foreign key below needs all three kept in step.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(31) {
            // Runs when the helper creates a new, empty file, and RoomOpenHelper also calls it
            // right after dropAllTables() when it rebuilds instead of migrating. IF NOT EXISTS
            // turns every statement into a no-op for an object that is already present, so a
            // second run neither fails nor changes an existing table.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // attachment keys its rows by a local id. serverId is nullable and is constrained
                // only by the unique index on the next line. channelId is NOT NULL but has no
                // foreign key, so an attachment row can name a channel that has no row in channel.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT NOT NULL, `name` TEXT, `originalMimeType` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER, `modified` INTEGER, `downloadUrl` TEXT, `localUri` TEXT, `fileId` TEXT, `storage` TEXT, `storageAvailable` INTEGER, `webViewLink` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
                // SQLite treats NULLs as distinct in a unique index, so any number of rows without
                // a serverId can coexist. A second row with a serverId already in use fails with a
                // constraint error, for example two inserts that both use serverId 'a'.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `attachmentServerId` ON `attachment` (`serverId`)");
                // attachment_upload references file_upload and channel, which are created further
                // down. SQLite accepts a foreign key to a table that does not exist yet and
                // resolves it only when the constraint is checked. Because id is both the primary
                // key and a foreign key to file_upload(id), each file_upload row has at most one
                // attachment_upload row, and deleting the file_upload row deletes that row too.
                // Deleting a channel that is still referenced here fails, since that key uses ON
                // DELETE NO ACTION.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_upload` (`id` TEXT NOT NULL, `attachmentId` TEXT, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `file_upload`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
                // onValidateSchema() expects this index and the next one as non-unique under these
                // exact names. Renaming one here without changing the matching TableInfo.Index
                // makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_attachmentId` ON `attachment_upload` (`attachmentId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_channelId` ON `attachment_upload` (`channelId`)");
                // attachment_download shares its id with attachment(id), so an attachment has at
                // most one download row. Deleting or re-keying the attachment cascades to that
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_download` (`id` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_download_downloadId` ON `attachment_download` (`downloadId`)");
                // channel declares no foreign keys of its own but is the parent of
                // attachment_upload, channel_contact, channel_draft, channel_pin,
                // send_channel_read and unread_message_count. All six use ON UPDATE CASCADE, so a
                // change to channel.id is carried into each of them while foreign keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `updated` INTEGER, `updatedId` INTEGER NOT NULL, `message` TEXT, `admins` TEXT, `deleted` INTEGER, `muted` INTEGER, PRIMARY KEY(`id`))");
                // The composite primary key allows one row per channel and contact pair. Both
                // foreign keys use ON DELETE NO ACTION, so a channel or contact that still has a
                // row here cannot be deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_contact` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `active` INTEGER, `deleted` INTEGER, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_channelId` ON `channel_contact` (`channelId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_contactId` ON `channel_contact` (`contactId`)");
                // With channelId as the primary key, each channel has at most one draft. The draft
                // text is NOT NULL, so an absent draft cannot be stored as a NULL value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_draft` (`channelId` TEXT NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
                // Unlike channel_draft, this key deletes with CASCADE. Deleting a channel removes
                // its channel_pin row, but a channel_draft row for the same channel still makes
                // that delete fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_pin` (`channelId` TEXT NOT NULL, `pinned` INTEGER NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // contact has no foreign keys, while channel_contact, send_channel_read and
                // unread_message_count refer to its id. Besides id, the NOT NULL columns are
                // updatedId, displayName, active, follow, displayNameInitials,
                // externalWorkspaceMember and interactions, and every other column accepts NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` TEXT NOT NULL, `updatedId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT NOT NULL, `active` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `email` TEXT, `status` TEXT, `company` TEXT, `jobTitle` TEXT, `department` TEXT, `mobile` TEXT, `phone` TEXT, `location` TEXT, `website` TEXT, `languages` TEXT, `homeTown` TEXT, `skype` TEXT, `xing` TEXT, `linkedin` TEXT, `twitter` TEXT, `facebook` TEXT, `office` TEXT, `education` TEXT, `interests` TEXT, `projects` TEXT, `expertise` TEXT, `about` TEXT, `displayNameInitials` TEXT NOT NULL, `color` TEXT, `avatar` TEXT, `birthday` TEXT, `externalWorkspaceMember` INTEGER NOT NULL, `slug` TEXT, `interactions` INTEGER NOT NULL, `customProperties` TEXT, `cover` TEXT, PRIMARY KEY(`id`))");
                // file_upload stands alone and is the parent of attachment_upload through its id.
                // Every row must set localUri, created, uploadState and sendOriginalFile.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `file_upload` (`id` TEXT NOT NULL, `serverUid` TEXT, `localUri` TEXT NOT NULL, `filename` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER NOT NULL, `uploaded` INTEGER, `uploadState` TEXT NOT NULL, `sendOriginalFile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by channelId without a foreign key, so rows here are not checked against
                // channel and are not removed when a channel is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages_syncmarker` (`channelId` TEXT NOT NULL, `minLastSyncedUpdatedId` INTEGER NOT NULL, `maxLastSyncedUpdatedId` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                // message names its channel in a NOT NULL channelId that has no foreign key. Only
                // message_attachment refers back to message.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT NOT NULL, `message` TEXT, `notificationType` TEXT, `notificationArg1` TEXT, `notificationArg2` TEXT, `created` INTEGER NOT NULL, `contact` TEXT, `updatedId` INTEGER NOT NULL, `syncingState` TEXT NOT NULL, `hasAttachments` INTEGER, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Same rule as the attachment index: rows without a serverId may all hold NULL,
                // but a non-null serverId is unique across message.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `messageServerId` ON `message` (`serverId`)");
                // Links messages and attachments many-to-many. Both keys cascade, so deleting
                // either a message or an attachment also removes every link row that names it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_attachment` (`messageId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, PRIMARY KEY(`messageId`, `attachmentId`), FOREIGN KEY(`messageId`) REFERENCES `message`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_messageId` ON `message_attachment` (`messageId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_attachmentId` ON `message_attachment` (`attachmentId`)");
                // newColleagues is separate from contact and has no foreign keys. Unlike contact,
                // its displayName accepts NULL, while displayNameInitials does not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `newColleagues` (`id` TEXT NOT NULL, `joinedTs` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `color` TEXT, `avatar` TEXT, `displayName` TEXT, `displayNameInitials` TEXT NOT NULL, `userHasSeen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Has the same shape and delete rules as channel_contact without the extra
                // columns. Each pair appears once, and its row blocks deletion of both its channel
                // and its contact.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `send_channel_read` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_channelId` ON `send_channel_read` (`channelId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_contactId` ON `send_channel_read` (`contactId`)");
                // Holds one count per channel and contact pair. count is NOT NULL, so every
                // existing row carries a number, and a pair without a row has no stored count.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unread_message_count` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_unread_message_count_channelId` ON `unread_message_count` (`channelId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_unread_message_count_contactId` ON `unread_message_count` (`contactId`)");
                // INTEGER PRIMARY KEY makes id the rowid. AUTOINCREMENT records the highest id in
                // sqlite_sequence, so an id is never handed out twice, even after DELETE FROM in
                // clearAllTables() has emptied the table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `time_tracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
                // Every column is NOT NULL, so each row needs a value in sentToServerDate whatever
                // sentToServer holds.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_data` (`id` TEXT NOT NULL, `eventTime` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `sentToServer` INTEGER NOT NULL, `sentToServerDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table is created last and holds the identity record. dropAllTables()
                // never drops it, and clearAllTables() never empties it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id makes INSERT OR REPLACE overwrite the same row on repeated runs
                // instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b21327d0a4dfe10003d485c37b0fd69')");
            }

            // Called by RoomOpenHelper when it rebuilds the schema without a migration path, just
            // before createAllTables(). All data in the 17 tables is lost.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // IF EXISTS lets each drop succeed on a file where that table was never created.
                _db.execSQL("DROP TABLE IF EXISTS `attachment`");
                _db.execSQL("DROP TABLE IF EXISTS `attachment_upload`");
                _db.execSQL("DROP TABLE IF EXISTS `attachment_download`");
                _db.execSQL("DROP TABLE IF EXISTS `channel`");
                _db.execSQL("DROP TABLE IF EXISTS `channel_contact`");
                _db.execSQL("DROP TABLE IF EXISTS `channel_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `channel_pin`");
                _db.execSQL("DROP TABLE IF EXISTS `contact`");
                _db.execSQL("DROP TABLE IF EXISTS `file_upload`");
                _db.execSQL("DROP TABLE IF EXISTS `messages_syncmarker`");
                // SQLite drops a table's indexes along with it, so messageServerId goes away here
                // without a statement of its own.
                _db.execSQL("DROP TABLE IF EXISTS `message`");
                _db.execSQL("DROP TABLE IF EXISTS `message_attachment`");
                _db.execSQL("DROP TABLE IF EXISTS `newColleagues`");
                _db.execSQL("DROP TABLE IF EXISTS `send_channel_read`");
                _db.execSQL("DROP TABLE IF EXISTS `unread_message_count`");
                _db.execSQL("DROP TABLE IF EXISTS `time_tracking`");
                _db.execSQL("DROP TABLE IF EXISTS `analytics_data`");
                // Each registered entry in mCallbacks is only checked for null here, so a null entry throws
                // NullPointerException after the tables are already gone.
                if (CoyoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CoyoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(CoyoDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // Only null-checks each entry in mCallbacks and does nothing else with the database.
            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (CoyoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CoyoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(CoyoDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // Runs each time a connection is opened. The order matters: mDatabase is set first,
            // and foreign keys are on before the tracker or any callback uses the connection.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Storing the connection first means the superclass already holds it when the
                // tracker setup and the callbacks below run.
                CoyoDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign key enforcement off on each new connection, so without
                // this every REFERENCES clause above is ignored. Deleting a message would then
                // leave its message_attachment rows behind instead of cascading, and deleting a
                // referenced channel would succeed instead of failing.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares, on this connection, the InvalidationTracker that
                // createInvalidationTracker() built, so that writes to the 17 listed tables can be
                // reported to observers.
                CoyoDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Entries in mCallbacks are called in list order, after foreign keys are already on.
                if (CoyoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CoyoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each callback receives the same connection. An exception from one
                        // propagates out of onOpen, and the callbacks after it are not called.
                        CoyoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations are applied. DBUtil.dropFtsSyncTriggers removes FTS
            // content-sync triggers, and none of the tables in createAllTables() is an FTS table,
            // so it matters only if the file already holds such triggers.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each table in turn and returns at the first one whose expected description
            // differs from what TableInfo.read builds from _db. Later tables are not checked once one fails,
            // so the message names only that first table.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The capacity of 17 only sizes the map. The map is keyed by column name, so order
                // does not count, but every column of the CREATE statement needs an entry, and a
                // missing or extra one fails the comparison.
                final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(17);
                // The Column arguments are name, type, NOT NULL flag, position in the primary key
                // (0 for none) and default value. Here id is NOT NULL and first in the key,
                // matching PRIMARY KEY(`id`).
                _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAttachment.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
                // The flag is true because the SQL declares channelId NOT NULL. If the two
                // disagree, validation fails even for a file that createAllTables() just built.
                _columnsAttachment.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                _columnsAttachment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("originalMimeType", new TableInfo.Column("originalMimeType", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("storage", new TableInfo.Column("storage", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("storageAvailable", new TableInfo.Column("storageAvailable", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("webViewLink", new TableInfo.Column("webViewLink", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                // An empty set means no foreign keys are expected, so an attachment table that
                // carries any foreign key does not match.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(1);
                // The true marks this index as unique. It must match the CREATE UNIQUE INDEX
                // statement in createAllTables(), or this check fails on a database that createAllTables() created.
                _indicesAttachment.add(new TableInfo.Index("attachmentServerId", true, Arrays.asList("serverId")));
                // The expected description is built from the three collections above and compared
                // as a whole with the live table.
                final TableInfo _infoAttachment = new TableInfo("attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
                final TableInfo _existingAttachment = TableInfo.read(_db, "attachment");
                // equals compares the column map, the foreign key set and the index set. Any
                // difference, even one column's NOT NULL flag, returns the invalid result below.
                if (!_infoAttachment.equals(_existingAttachment)) {
                    // The class name in the message is only text for the reader, and nothing here
                    // loads that class.
                    return new RoomOpenHelper.ValidationResult(false, "attachment(com.quaranix.messenger.android.io.persistence.data.Attachment).\n"
                            + " Expected:\n" + _infoAttachment + "\n"
                            + " Found:\n" + _existingAttachment);
                }
                // attachment_upload has id as its only key column. attachmentId may be NULL, so an
                // upload row need not name an attachment.
                final HashMap<String, TableInfo.Column> _columnsAttachmentUpload = new HashMap<String, TableInfo.Column>(3);
                _columnsAttachmentUpload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAttachmentUpload.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, 1));
                _columnsAttachmentUpload.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentUpload = new HashSet<TableInfo.ForeignKey>(3);
                // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns, in that order. Here
                // both actions are CASCADE.
                _foreignKeysAttachmentUpload.add(new TableInfo.ForeignKey("file_upload", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
                _foreignKeysAttachmentUpload.add(new TableInfo.ForeignKey("attachment", "CASCADE", "CASCADE", Arrays.asList("attachmentId"), Arrays.asList("id")));
                // The delete action comes before the update action, so NO ACTION, CASCADE mirrors
                // ON UPDATE CASCADE ON DELETE NO ACTION in the CREATE statement. Swapping the two
                // strings would fail validation.
                _foreignKeysAttachmentUpload.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesAttachmentUpload = new HashSet<TableInfo.Index>(2);
                _indicesAttachmentUpload.add(new TableInfo.Index("index_attachment_upload_attachmentId", false, Arrays.asList("attachmentId")));
                _indicesAttachmentUpload.add(new TableInfo.Index("index_attachment_upload_channelId", false, Arrays.asList("channelId")));
                final TableInfo _infoAttachmentUpload = new TableInfo("attachment_upload", _columnsAttachmentUpload, _foreignKeysAttachmentUpload, _indicesAttachmentUpload);
                final TableInfo _existingAttachmentUpload = TableInfo.read(_db, "attachment_upload");
                if (!_infoAttachmentUpload.equals(_existingAttachmentUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "attachment_upload(com.quaranix.messenger.android.io.persistence.data.AttachmentUpload).\n"
                            + " Expected:\n" + _infoAttachmentUpload + "\n"
                            + " Found:\n" + _existingAttachmentUpload);
                }
                // attachment_download has two columns, and both are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsAttachmentDownload = new HashMap<String, TableInfo.Column>(2);
                _columnsAttachmentDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAttachmentDownload.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentDownload = new HashSet<TableInfo.ForeignKey>(1);
                // Its id column points at attachment(id), with CASCADE for both delete and update.
                _foreignKeysAttachmentDownload.add(new TableInfo.ForeignKey("attachment", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesAttachmentDownload = new HashSet<TableInfo.Index>(1);
                // Matches the non-unique index on downloadId created in createAllTables().
                _indicesAttachmentDownload.add(new TableInfo.Index("index_attachment_download_downloadId", false, Arrays.asList("downloadId")));
                final TableInfo _infoAttachmentDownload = new TableInfo("attachment_download", _columnsAttachmentDownload, _foreignKeysAttachmentDownload, _indicesAttachmentDownload);
                final TableInfo _existingAttachmentDownload = TableInfo.read(_db, "attachment_download");
                if (!_infoAttachmentDownload.equals(_existingAttachmentDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "attachment_download(com.quaranix.messenger.android.io.persistence.data.AttachmentDownload).\n"
                            + " Expected:\n" + _infoAttachmentDownload + "\n"
                            + " Found:\n" + _existingAttachmentDownload);
                }
                // In channel only id and updatedId are NOT NULL. type, name, updated, message,
                // admins, deleted and muted accept NULL, as the SQL declares.
                final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(9);
                _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsChannel.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                _columnsChannel.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", true, 0, null, 1));
                _columnsChannel.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsChannel.put("admins", new TableInfo.Column("admins", "TEXT", false, 0, null, 1));
                _columnsChannel.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, 1));
                _columnsChannel.put("muted", new TableInfo.Column("muted", "INTEGER", false, 0, null, 1));
                // channel has no foreign keys and no indexes of its own, so both sets stay empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
                final TableInfo _existingChannel = TableInfo.read(_db, "channel");
                if (!_infoChannel.equals(_existingChannel)) {
                    return new RoomOpenHelper.ValidationResult(false, "channel(com.quaranix.messenger.android.io.persistence.data.Channel).\n"
                            + " Expected:\n" + _infoChannel + "\n"
                            + " Found:\n" + _existingChannel);
                }
                final HashMap<String, TableInfo.Column> _columnsChannelContact = new HashMap<String, TableInfo.Column>(4);
                _columnsChannelContact.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                // Key positions 1 and 2 follow PRIMARY KEY(`channelId`, `contactId`), with
                // channelId first and contactId second. Exchanging the two positions would no
                // longer match the live table.
                _columnsChannelContact.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, 1));
                _columnsChannelContact.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
                _columnsChannelContact.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannelContact = new HashSet<TableInfo.ForeignKey>(2);
                // Both parents, channel and contact, use NO ACTION on delete and CASCADE on
                // update.
                _foreignKeysChannelContact.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
                _foreignKeysChannelContact.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesChannelContact = new HashSet<TableInfo.Index>(2);
                _indicesChannelContact.add(new TableInfo.Index("index_channel_contact_channelId", false, Arrays.asList("channelId")));
                _indicesChannelContact.add(new TableInfo.Index("index_channel_contact_contactId", false, Arrays.asList("contactId")));
                final TableInfo _infoChannelContact = new TableInfo("channel_contact", _columnsChannelContact, _foreignKeysChannelContact, _indicesChannelContact);
                final TableInfo _existingChannelContact = TableInfo.read(_db, "channel_contact");
                if (!_infoChannelContact.equals(_existingChannelContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "channel_contact(com.quaranix.messenger.android.io.persistence.data.ChannelContact).\n"
                            + " Expected:\n" + _infoChannelContact + "\n"
                            + " Found:\n" + _existingChannelContact);
                }
                // In channel_draft both columns are NOT NULL, and channelId alone forms the key.
                final HashMap<String, TableInfo.Column> _columnsChannelDraft = new HashMap<String, TableInfo.Column>(2);
                _columnsChannelDraft.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                _columnsChannelDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannelDraft = new HashSet<TableInfo.ForeignKey>(1);
                // NO ACTION on delete, unlike channel_pin below, which cascades.
                _foreignKeysChannelDraft.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesChannelDraft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannelDraft = new TableInfo("channel_draft", _columnsChannelDraft, _foreignKeysChannelDraft, _indicesChannelDraft);
                final TableInfo _existingChannelDraft = TableInfo.read(_db, "channel_draft");
                if (!_infoChannelDraft.equals(_existingChannelDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "channel_draft(com.quaranix.messenger.android.io.persistence.data.ChannelDraft).\n"
                            + " Expected:\n" + _infoChannelDraft + "\n"
                            + " Found:\n" + _existingChannelDraft);
                }
                // In channel_pin, pinned is a NOT NULL INTEGER, and channelId alone forms the key.
                final HashMap<String, TableInfo.Column> _columnsChannelPin = new HashMap<String, TableInfo.Column>(2);
                _columnsChannelPin.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                _columnsChannelPin.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannelPin = new HashSet<TableInfo.ForeignKey>(1);
                // CASCADE appears twice, so deleting the channel also removes its pin row,
                // matching ON DELETE CASCADE in the SQL.
                _foreignKeysChannelPin.add(new TableInfo.ForeignKey("channel", "CASCADE", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesChannelPin = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannelPin = new TableInfo("channel_pin", _columnsChannelPin, _foreignKeysChannelPin, _indicesChannelPin);
                final TableInfo _existingChannelPin = TableInfo.read(_db, "channel_pin");
                if (!_infoChannelPin.equals(_existingChannelPin)) {
                    return new RoomOpenHelper.ValidationResult(false, "channel_pin(com.quaranix.messenger.android.io.persistence.data.ChannelPinned).\n"
                            + " Expected:\n" + _infoChannelPin + "\n"
                            + " Found:\n" + _existingChannelPin);
                }
                // contact has 38 columns, eight of them NOT NULL. Adding a column to the CREATE
                // statement needs a matching entry here, and the schema version and identity hash
                // have to change together with both.
                final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(38);
                _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsContact.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", true, 0, null, 1));
                _columnsContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsContact.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsContact.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsContact.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, 1));
                _columnsContact.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsContact.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsContact.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
                _columnsContact.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
                _columnsContact.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
                _columnsContact.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                _columnsContact.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsContact.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsContact.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
                _columnsContact.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
                _columnsContact.put("homeTown", new TableInfo.Column("homeTown", "TEXT", false, 0, null, 1));
                _columnsContact.put("skype", new TableInfo.Column("skype", "TEXT", false, 0, null, 1));
                _columnsContact.put("xing", new TableInfo.Column("xing", "TEXT", false, 0, null, 1));
                _columnsContact.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0, null, 1));
                _columnsContact.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, 1));
                _columnsContact.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, 1));
                _columnsContact.put("office", new TableInfo.Column("office", "TEXT", false, 0, null, 1));
                _columnsContact.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, 1));
                _columnsContact.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, 1));
                _columnsContact.put("projects", new TableInfo.Column("projects", "TEXT", false, 0, null, 1));
                _columnsContact.put("expertise", new TableInfo.Column("expertise", "TEXT", false, 0, null, 1));
                _columnsContact.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
                _columnsContact.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", true, 0, null, 1));
                _columnsContact.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsContact.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsContact.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                _columnsContact.put("externalWorkspaceMember", new TableInfo.Column("externalWorkspaceMember", "INTEGER", true, 0, null, 1));
                _columnsContact.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                _columnsContact.put("interactions", new TableInfo.Column("interactions", "INTEGER", true, 0, null, 1));
                _columnsContact.put("customProperties", new TableInfo.Column("customProperties", "TEXT", false, 0, null, 1));
                _columnsContact.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                // contact has neither foreign keys nor indexes.
                final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
                final TableInfo _existingContact = TableInfo.read(_db, "contact");
                if (!_infoContact.equals(_existingContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "contact(com.quaranix.messenger.android.io.persistence.data.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                // file_upload has ten columns, and id, localUri, created, uploadState and
                // sendOriginalFile are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsFileUpload = new HashMap<String, TableInfo.Column>(10);
                _columnsFileUpload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFileUpload.put("serverUid", new TableInfo.Column("serverUid", "TEXT", false, 0, null, 1));
                _columnsFileUpload.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 0, null, 1));
                _columnsFileUpload.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
                _columnsFileUpload.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                _columnsFileUpload.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, 1));
                _columnsFileUpload.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsFileUpload.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", false, 0, null, 1));
                _columnsFileUpload.put("uploadState", new TableInfo.Column("uploadState", "TEXT", true, 0, null, 1));
                _columnsFileUpload.put("sendOriginalFile", new TableInfo.Column("sendOriginalFile", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileUpload = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileUpload = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileUpload = new TableInfo("file_upload", _columnsFileUpload, _foreignKeysFileUpload, _indicesFileUpload);
                final TableInfo _existingFileUpload = TableInfo.read(_db, "file_upload");
                if (!_infoFileUpload.equals(_existingFileUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "file_upload(com.quaranix.messenger.android.io.persistence.data.FileUpload).\n"
                            + " Expected:\n" + _infoFileUpload + "\n"
                            + " Found:\n" + _existingFileUpload);
                }
                // messages_syncmarker has the channelId key plus two NOT NULL integers. No foreign
                // key is expected, matching the SQL.
                final HashMap<String, TableInfo.Column> _columnsMessagesSyncmarker = new HashMap<String, TableInfo.Column>(3);
                _columnsMessagesSyncmarker.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                _columnsMessagesSyncmarker.put("minLastSyncedUpdatedId", new TableInfo.Column("minLastSyncedUpdatedId", "INTEGER", true, 0, null, 1));
                _columnsMessagesSyncmarker.put("maxLastSyncedUpdatedId", new TableInfo.Column("maxLastSyncedUpdatedId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesSyncmarker = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessagesSyncmarker = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessagesSyncmarker = new TableInfo("messages_syncmarker", _columnsMessagesSyncmarker, _foreignKeysMessagesSyncmarker, _indicesMessagesSyncmarker);
                final TableInfo _existingMessagesSyncmarker = TableInfo.read(_db, "messages_syncmarker");
                if (!_infoMessagesSyncmarker.equals(_existingMessagesSyncmarker)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages_syncmarker(com.quaranix.messenger.android.io.persistence.data.MessagesSyncMarker).\n"
                            + " Expected:\n" + _infoMessagesSyncmarker + "\n"
                            + " Found:\n" + _existingMessagesSyncmarker);
                }
                // message has 13 columns, and id, channelId, created, updatedId, syncingState and
                // deleted are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(13);
                _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMessage.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
                _columnsMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsMessage.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, 1));
                _columnsMessage.put("notificationArg1", new TableInfo.Column("notificationArg1", "TEXT", false, 0, null, 1));
                _columnsMessage.put("notificationArg2", new TableInfo.Column("notificationArg2", "TEXT", false, 0, null, 1));
                _columnsMessage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, 1));
                _columnsMessage.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("syncingState", new TableInfo.Column("syncingState", "TEXT", true, 0, null, 1));
                _columnsMessage.put("hasAttachments", new TableInfo.Column("hasAttachments", "INTEGER", false, 0, null, 1));
                _columnsMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
                // true marks messageServerId as unique, as CREATE UNIQUE INDEX does. message
                // declares no foreign keys, so its foreign key set stays empty.
                _indicesMessage.add(new TableInfo.Index("messageServerId", true, Arrays.asList("serverId")));
                final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final TableInfo _existingMessage = TableInfo.read(_db, "message");
                if (!_infoMessage.equals(_existingMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "message(com.quaranix.messenger.android.io.persistence.data.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                // In message_attachment both columns are NOT NULL and together form the primary
                // key, with messageId at position 1 and attachmentId at position 2.
                final HashMap<String, TableInfo.Column> _columnsMessageAttachment = new HashMap<String, TableInfo.Column>(2);
                _columnsMessageAttachment.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
                _columnsMessageAttachment.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageAttachment = new HashSet<TableInfo.ForeignKey>(2);
                // Both links cascade on delete and on update.
                _foreignKeysMessageAttachment.add(new TableInfo.ForeignKey("message", "CASCADE", "CASCADE", Arrays.asList("messageId"), Arrays.asList("id")));
                _foreignKeysMessageAttachment.add(new TableInfo.ForeignKey("attachment", "CASCADE", "CASCADE", Arrays.asList("attachmentId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMessageAttachment = new HashSet<TableInfo.Index>(2);
                _indicesMessageAttachment.add(new TableInfo.Index("index_message_attachment_messageId", false, Arrays.asList("messageId")));
                _indicesMessageAttachment.add(new TableInfo.Index("index_message_attachment_attachmentId", false, Arrays.asList("attachmentId")));
                final TableInfo _infoMessageAttachment = new TableInfo("message_attachment", _columnsMessageAttachment, _foreignKeysMessageAttachment, _indicesMessageAttachment);
                final TableInfo _existingMessageAttachment = TableInfo.read(_db, "message_attachment");
                if (!_infoMessageAttachment.equals(_existingMessageAttachment)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_attachment(com.quaranix.messenger.android.io.persistence.data.MessageAttachment).\n"
                            + " Expected:\n" + _infoMessageAttachment + "\n"
                            + " Found:\n" + _existingMessageAttachment);
                }
                // In newColleagues, displayName is nullable (false) while displayNameInitials is
                // NOT NULL (true), matching the SQL.
                final HashMap<String, TableInfo.Column> _columnsNewColleagues = new HashMap<String, TableInfo.Column>(10);
                _columnsNewColleagues.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNewColleagues.put("joinedTs", new TableInfo.Column("joinedTs", "INTEGER", true, 0, null, 1));
                _columnsNewColleagues.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsNewColleagues.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsNewColleagues.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsNewColleagues.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsNewColleagues.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsNewColleagues.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsNewColleagues.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", true, 0, null, 1));
                _columnsNewColleagues.put("userHasSeen", new TableInfo.Column("userHasSeen", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewColleagues = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewColleagues = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewColleagues = new TableInfo("newColleagues", _columnsNewColleagues, _foreignKeysNewColleagues, _indicesNewColleagues);
                final TableInfo _existingNewColleagues = TableInfo.read(_db, "newColleagues");
                if (!_infoNewColleagues.equals(_existingNewColleagues)) {
                    return new RoomOpenHelper.ValidationResult(false, "newColleagues(com.quaranix.messenger.android.io.persistence.data.NewColleague).\n"
                            + " Expected:\n" + _infoNewColleagues + "\n"
                            + " Found:\n" + _existingNewColleagues);
                }
                // send_channel_read has only the two key columns, in primary key order: channelId,
                // then contactId.
                final HashMap<String, TableInfo.Column> _columnsSendChannelRead = new HashMap<String, TableInfo.Column>(2);
                _columnsSendChannelRead.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                _columnsSendChannelRead.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSendChannelRead = new HashSet<TableInfo.ForeignKey>(2);
                // Uses the same delete and update actions as channel_contact.
                _foreignKeysSendChannelRead.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
                _foreignKeysSendChannelRead.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSendChannelRead = new HashSet<TableInfo.Index>(2);
                _indicesSendChannelRead.add(new TableInfo.Index("index_send_channel_read_channelId", false, Arrays.asList("channelId")));
                _indicesSendChannelRead.add(new TableInfo.Index("index_send_channel_read_contactId", false, Arrays.asList("contactId")));
                final TableInfo _infoSendChannelRead = new TableInfo("send_channel_read", _columnsSendChannelRead, _foreignKeysSendChannelRead, _indicesSendChannelRead);
                final TableInfo _existingSendChannelRead = TableInfo.read(_db, "send_channel_read");
                if (!_infoSendChannelRead.equals(_existingSendChannelRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "send_channel_read(com.quaranix.messenger.android.io.persistence.data.SendChannelRead).\n"
                            + " Expected:\n" + _infoSendChannelRead + "\n"
                            + " Found:\n" + _existingSendChannelRead);
                }
                // In unread_message_count the pair forms the key, and count is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsUnreadMessageCount = new HashMap<String, TableInfo.Column>(3);
                _columnsUnreadMessageCount.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                _columnsUnreadMessageCount.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, 1));
                _columnsUnreadMessageCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnreadMessageCount = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysUnreadMessageCount.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
                _foreignKeysUnreadMessageCount.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesUnreadMessageCount = new HashSet<TableInfo.Index>(2);
                _indicesUnreadMessageCount.add(new TableInfo.Index("index_unread_message_count_channelId", false, Arrays.asList("channelId")));
                _indicesUnreadMessageCount.add(new TableInfo.Index("index_unread_message_count_contactId", false, Arrays.asList("contactId")));
                final TableInfo _infoUnreadMessageCount = new TableInfo("unread_message_count", _columnsUnreadMessageCount, _foreignKeysUnreadMessageCount, _indicesUnreadMessageCount);
                final TableInfo _existingUnreadMessageCount = TableInfo.read(_db, "unread_message_count");
                if (!_infoUnreadMessageCount.equals(_existingUnreadMessageCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "unread_message_count(com.quaranix.messenger.android.io.persistence.data.UnreadMessageCount).\n"
                            + " Expected:\n" + _infoUnreadMessageCount + "\n"
                            + " Found:\n" + _existingUnreadMessageCount);
                }
                // time_tracking's id is INTEGER, NOT NULL and at key position 1. AUTOINCREMENT has
                // no counterpart in the column description, so this check cannot see whether the
                // live table has it.
                final HashMap<String, TableInfo.Column> _columnsTimeTracking = new HashMap<String, TableInfo.Column>(3);
                _columnsTimeTracking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTimeTracking.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsTimeTracking.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimeTracking = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimeTracking = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimeTracking = new TableInfo("time_tracking", _columnsTimeTracking, _foreignKeysTimeTracking, _indicesTimeTracking);
                final TableInfo _existingTimeTracking = TableInfo.read(_db, "time_tracking");
                if (!_infoTimeTracking.equals(_existingTimeTracking)) {
                    return new RoomOpenHelper.ValidationResult(false, "time_tracking(com.quaranix.messenger.android.io.persistence.data.TimeTrackingEntity).\n"
                            + " Expected:\n" + _infoTimeTracking + "\n"
                            + " Found:\n" + _existingTimeTracking);
                }
                // analytics_data has five columns, all NOT NULL. id and eventType are TEXT, and
                // eventTime, sentToServer and sentToServerDate are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsAnalyticsData = new HashMap<String, TableInfo.Column>(5);
                _columnsAnalyticsData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAnalyticsData.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, null, 1));
                _columnsAnalyticsData.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
                _columnsAnalyticsData.put("sentToServer", new TableInfo.Column("sentToServer", "INTEGER", true, 0, null, 1));
                _columnsAnalyticsData.put("sentToServerDate", new TableInfo.Column("sentToServerDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnalyticsData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnalyticsData = new TableInfo("analytics_data", _columnsAnalyticsData, _foreignKeysAnalyticsData, _indicesAnalyticsData);
                final TableInfo _existingAnalyticsData = TableInfo.read(_db, "analytics_data");
                if (!_infoAnalyticsData.equals(_existingAnalyticsData)) {
                    return new RoomOpenHelper.ValidationResult(false, "analytics_data(com.quaranix.messenger.android.io.persistence.data.AnalyticsEntity).\n"
                            + " Expected:\n" + _infoAnalyticsData + "\n"
                            + " Found:\n" + _existingAnalyticsData);
                }
                // Reached only when all 17 tables matched, and the valid result carries a null
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Has no steps, so nothing extra runs on the connection after the migration steps.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }
        }, "0b21327d0a4dfe10003d485c37b0fd69", "bffa8a0874fd8888ff348edfe7df46bd");
        // Only the context is checked for null. The name from config.name is passed on as it is.
        final Context _context = config.context;
        final String _name = config.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The callback built above goes with the context and name into the configuration handed to
        // config.sqliteOpenHelperFactory.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The concrete helper type depends on the factory in config. This method only returns what
        // the factory builds.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The two empty maps mean no table is treated as a shadow of another and no view is resolved
     * to base tables. Observers therefore deal directly with the listed table names.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names must cover every table created in createAllTables(). There are 17, in the same order as the
        // DROP statements, and a table missing here is never passed to InvalidationTracker.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "attachment","attachment_upload","attachment_download","channel","channel_contact","channel_draft","channel_pin","contact","file_upload","messages_syncmarker","message","message_attachment","newColleagues","send_channel_read","unread_message_count","time_tracking","analytics_data");
    }

    /**
     * Double-checked lazy creation, which every accessor below repeats. The unlocked read of the
     * volatile field returns an instance that is already built without taking the lock. On null,
     * the check is repeated under the lock on this, so two threads that arrive together create one
     * ChannelStore, not two.
     */
    @Override
    public ChannelStoreBase channelStore() {
        if (_channelStore != null) {
            return _channelStore;
        } else {
            synchronized(this) {
                if(_channelStore == null) {
                    // The ChannelStore receives this database and is kept for the life of this
                    // object, so every later call returns the same instance.
                    _channelStore = new ChannelStore(this);
                }
                return _channelStore;
            }
        }
    }

    /**
     * Same pattern as channelStore(), building a MessageDaoImpl on first use.
     */
    @Override
    public MessageDao messageDao() {
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized(this) {
                if(_messageDao == null) {
                    _messageDao = new MessageDaoImpl(this);
                }
                return _messageDao;
            }
        }
    }

    /**
     * Lists, for each of the 21 accessor return types, the type converter classes it needs. Every
     * list is empty, so no converter has to be supplied when the database is built. The keys are
     * the declared types, for example ChannelStoreBase rather than ChannelStore.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DraftDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ColleagueDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AttachmentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SyncMarkerQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UploadQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FileUploadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AnalyticsQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PinDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReadQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AttachmentQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DownloadQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CountQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChannelMessageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UploadStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChannelStoreBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ContactStore.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Deletes every row of the 17 tables in one transaction, then checkpoints and compacts the
     * file. The tables, their indexes and room_master_table stay in place.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        // Uses the writable connection of the helper built in createOpenHelper(). If that
        // connection is not open yet, opening it runs onOpen(), which turns foreign keys on.
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // LOLLIPOP is API 21. This check chooses how foreign keys are kept from failing the
        // deletes: deferred on newer devices, switched off on older ones.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            // defer_foreign_keys only holds until the current transaction ends, so it is set after
            // super.beginTransaction(). Checks then wait for the commit, when every table is already empty and no
            // reference can dangle.
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // The delete order does not have to follow the references. With checks deferred,
            // deleting channel while send_channel_read rows still point at it is not an error,
            // because send_channel_read is empty too by commit. Where foreign keys stay on, this
            // first delete already cascades to the rows in attachment_upload, attachment_download
            // and message_attachment that reference attachment.
            _db.execSQL("DELETE FROM `attachment`");
            _db.execSQL("DELETE FROM `attachment_upload`");
            _db.execSQL("DELETE FROM `attachment_download`");
            _db.execSQL("DELETE FROM `channel_contact`");
            _db.execSQL("DELETE FROM `channel_draft`");
            _db.execSQL("DELETE FROM `unread_message_count`");
            _db.execSQL("DELETE FROM `channel`");
            _db.execSQL("DELETE FROM `channel_pin`");
            _db.execSQL("DELETE FROM `contact`");
            _db.execSQL("DELETE FROM `file_upload`");
            _db.execSQL("DELETE FROM `messages_syncmarker`");
            _db.execSQL("DELETE FROM `message`");
            _db.execSQL("DELETE FROM `message_attachment`");
            _db.execSQL("DELETE FROM `newColleagues`");
            _db.execSQL("DELETE FROM `send_channel_read`");
            _db.execSQL("DELETE FROM `time_tracking`");
            _db.execSQL("DELETE FROM `analytics_data`");
            // Without this mark, endTransaction() rolls every delete back. A DELETE that throws
            // skips this line, so a failure leaves all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is closed even after an exception, and the steps
            // after it run either way.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                // Restores enforcement on older devices whether or not the deletes were committed.
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A FULL checkpoint copies the pages in the write-ahead log into the main file. The
            // result cursor is not needed and is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it runs only when inTransaction() returns
            // false. VACUUM rebuilds the file and gives back the space freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Same lazy pattern as channelStore(), building a ChannelMessageDaoImpl on first use.
     */
    @Override
    public ChannelMessageDao channelMessageDao() {
        if (_channelMessageDao != null) {
            return _channelMessageDao;
        } else {
            synchronized(this) {
                if(_channelMessageDao == null) {
                    _channelMessageDao = new ChannelMessageDaoImpl(this);
                }
                return _channelMessageDao;
            }
        }
    }

    /**
     * Same lazy pattern, building an UploadQueryImpl on first use.
     */
    @Override
    public UploadQuery uploadQuery() {
        if (_uploadQuery != null) {
            return _uploadQuery;
        } else {
            synchronized(this) {
                if(_uploadQuery == null) {
                    _uploadQuery = new UploadQueryImpl(this);
                }
                return _uploadQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building an AttachmentQueryImpl on first use.
     */
    @Override
    public AttachmentQuery attachmentQuery() {
        if (_attachmentQuery != null) {
            return _attachmentQuery;
        } else {
            synchronized(this) {
                if(_attachmentQuery == null) {
                    _attachmentQuery = new AttachmentQueryImpl(this);
                }
                return _attachmentQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a DownloadQueryImpl on first use.
     */
    @Override
    public DownloadQuery downloadQuery() {
        if (_downloadQuery != null) {
            return _downloadQuery;
        } else {
            synchronized(this) {
                if(_downloadQuery == null) {
                    _downloadQuery = new DownloadQueryImpl(this);
                }
                return _downloadQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a SyncMarkerDao and returning it as a SyncMarkerQuery.
     */
    @Override
    public SyncMarkerQuery syncMarkerQuery() {
        if (_syncMarkerQuery != null) {
            return _syncMarkerQuery;
        } else {
            synchronized(this) {
                if(_syncMarkerQuery == null) {
                    _syncMarkerQuery = new SyncMarkerDao(this);
                }
                return _syncMarkerQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a MessageStoreImpl on first use.
     */
    @Override
    public MessageStore messageStore() {
        if (_messageStore != null) {
            return _messageStore;
        } else {
            synchronized(this) {
                if(_messageStore == null) {
                    _messageStore = new MessageStoreImpl(this);
                }
                return _messageStore;
            }
        }
    }

    /**
     * Same lazy pattern, building an UploadStoreImpl on first use.
     */
    @Override
    public UploadStore uploadStore() {
        if (_uploadStore != null) {
            return _uploadStore;
        } else {
            synchronized(this) {
                if(_uploadStore == null) {
                    _uploadStore = new UploadStoreImpl(this);
                }
                return _uploadStore;
            }
        }
    }

    /**
     * Same lazy pattern, building a CountQueryImpl on first use.
     */
    @Override
    public CountQuery countQuery() {
        if (_countQuery != null) {
            return _countQuery;
        } else {
            synchronized(this) {
                if(_countQuery == null) {
                    _countQuery = new CountQueryImpl(this);
                }
                return _countQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a PinDaoImpl on first use.
     */
    @Override
    public PinDao pinDao() {
        if (_pinDao != null) {
            return _pinDao;
        } else {
            synchronized(this) {
                if(_pinDao == null) {
                    _pinDao = new PinDaoImpl(this);
                }
                return _pinDao;
            }
        }
    }

    /**
     * Same lazy pattern, building an AnalyticsQueryImpl on first use.
     */
    @Override
    public AnalyticsQuery analyticsQuery() {
        if (_analyticsQuery != null) {
            return _analyticsQuery;
        } else {
            synchronized(this) {
                if(_analyticsQuery == null) {
                    _analyticsQuery = new AnalyticsQueryImpl(this);
                }
                return _analyticsQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a ColleagueDaoImpl on first use.
     */
    @Override
    public ColleagueDao colleagueDao() {
        if (_colleagueDao != null) {
            return _colleagueDao;
        } else {
            synchronized(this) {
                if(_colleagueDao == null) {
                    _colleagueDao = new ColleagueDaoImpl(this);
                }
                return _colleagueDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a MessageAttachmentDao and returning it as an AttachmentDao.
     */
    @Override
    public AttachmentDao attachmentDao() {
        if (_attachmentDao != null) {
            return _attachmentDao;
        } else {
            synchronized(this) {
                if(_attachmentDao == null) {
                    _attachmentDao = new MessageAttachmentDao(this);
                }
                return _attachmentDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a ContactStoreImpl on first use.
     */
    @Override
    public ContactStore contactStore() {
        if (_contactStore != null) {
            return _contactStore;
        } else {
            synchronized(this) {
                if(_contactStore == null) {
                    _contactStore = new ContactStoreImpl(this);
                }
                return _contactStore;
            }
        }
    }

    /**
     * Same lazy pattern, building a DraftStore and returning it as a DraftDao.
     */
    @Override
    public DraftDao draftDao() {
        if (_draftDao != null) {
            return _draftDao;
        } else {
            synchronized(this) {
                if(_draftDao == null) {
                    _draftDao = new DraftStore(this);
                }
                return _draftDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a ChannelDao and returning it as a ChannelQuery.
     */
    @Override
    public ChannelQuery channelQuery() {
        if (_channelQuery != null) {
            return _channelQuery;
        } else {
            synchronized(this) {
                if(_channelQuery == null) {
                    _channelQuery = new ChannelDao(this);
                }
                return _channelQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a ReadStore and returning it as a ReadDao.
     */
    @Override
    public ReadDao readDao() {
        if (_readDao != null) {
            return _readDao;
        } else {
            synchronized(this) {
                if(_readDao == null) {
                    _readDao = new ReadStore(this);
                }
                return _readDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a MessageQueryImpl on first use.
     */
    @Override
    public MessageQuery messageQuery() {
        if (_messageQuery != null) {
            return _messageQuery;
        } else {
            synchronized(this) {
                if(_messageQuery == null) {
                    _messageQuery = new MessageQueryImpl(this);
                }
                return _messageQuery;
            }
        }
    }

    /**
     * Same lazy pattern, building a FileUploadStore and returning it as a FileUploadDao.
     */
    @Override
    public FileUploadDao fileUploadDao() {
        if (_fileUploadDao != null) {
            return _fileUploadDao;
        } else {
            synchronized(this) {
                if(_fileUploadDao == null) {
                    _fileUploadDao = new FileUploadStore(this);
                }
                return _fileUploadDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a ReadQueryImpl on first use. Like every accessor here, it hands
     * each caller the same instance bound to this database.
     */
    @Override
    public ReadQuery readQuery() {
        if (_readQuery != null) {
            return _readQuery;
        } else {
            synchronized(this) {
                if(_readQuery == null) {
                    _readQuery = new ReadQueryImpl(this);
                }
                return _readQuery;
            }
        }
    }
}
