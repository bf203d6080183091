/*
 * Maps BeanUser objects to and from rows of the BEAN_USER SQLite table through greenDAO's
 * AbstractDao contract, with a Long id as the key. createTable and dropTable manage the schema,
 * Properties names each field with its position, the two bindValues overloads write an entity into
 * a prepared statement, and readKey and both readEntity methods turn a cursor row back into an
 * entity. Everything is tied together by position: the field with property ordinal n is the n-th
 * column in createTable, is read from cursor column offset + n, and is bound to statement
 * parameter n + 1. Adding, removing or reordering a field therefore means editing Properties,
 * createTable, both bindValues overloads and both readEntity methods in step. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity, and hasKey and getKey read it.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BEAN_USER".
 */
public class BeanUserDao extends AbstractDao<BeanUser, Long> {

    /**
     * createTable and dropTable each build their SQL with their own literal copy of this table
     * name, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "BEAN_USER";

    /**
     * Properties of entity BeanUser, used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column position, the cursor index
         * (offset + ordinal) and the bind parameter (ordinal + 1). Id is the only property whose
         * primary-key flag is true, and its column is "_id" rather than an upper-case form of the
         * field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties such as this one map to nullable TEXT columns, while the int, long and
         * boolean properties map to INTEGER NOT NULL columns in createTable.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0, because SQLite has no
         * separate boolean column type; bindValues and readEntity do the conversion.
         */
        public final static Property AvatarReview = new Property(7, boolean.class, "avatarReview", false, "AVATAR_REVIEW");
        public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
        public final static Property RegTime = new Property(9, String.class, "regTime", false, "REG_TIME");
        public final static Property IsOfficial = new Property(10, boolean.class, "isOfficial", false, "IS_OFFICIAL");
        public final static Property IsSvip = new Property(11, boolean.class, "isSvip", false, "IS_SVIP");
        public final static Property ClockedIn = new Property(12, boolean.class, "clockedIn", false, "CLOCKED_IN");
        public final static Property Gold = new Property(13, int.class, "gold", false, "GOLD");
        /**
         * The third argument is the entity-side name and the last is the SQL column name; both
         * keep the forms written here, including the underscore in the next property.
         */
        public final static Property Ptb = new Property(14, String.class, "ptb", false, "PTB");
        public final static Property Ptb_fake = new Property(15, String.class, "ptb_fake", false, "PTB_FAKE");
        public final static Property Lijin = new Property(16, int.class, "lijin", false, "LIJIN");
        public final static Property Coupon = new Property(17, int.class, "coupon", false, "COUPON");
        public final static Property ExpSum = new Property(18, int.class, "expSum", false, "EXP_SUM");
        public final static Property ExpNext = new Property(19, int.class, "expNext", false, "EXP_NEXT");
        public final static Property ExpLevel = new Property(20, int.class, "expLevel", false, "EXP_LEVEL");
        public final static Property ExpLevelName = new Property(21, String.class, "expLevelName", false, "EXP_LEVEL_NAME");
        public final static Property ExpLevelColor = new Property(22, String.class, "expLevelColor", false, "EXP_LEVEL_COLOR");
        public final static Property ExpLevelImg = new Property(23, String.class, "expLevelImg", false, "EXP_LEVEL_IMG");
        public final static Property PaySum = new Property(24, int.class, "paySum", false, "PAY_SUM");
        public final static Property PayNext = new Property(25, int.class, "payNext", false, "PAY_NEXT");
        public final static Property PayLevel = new Property(26, int.class, "payLevel", false, "PAY_LEVEL");
        public final static Property PayLevelName = new Property(27, String.class, "payLevelName", false, "PAY_LEVEL_NAME");
        public final static Property PayLevelColor = new Property(28, String.class, "payLevelColor", false, "PAY_LEVEL_COLOR");
        public final static Property PayLevelImg = new Property(29, String.class, "payLevelImg", false, "PAY_LEVEL_IMG");
        public final static Property PlayTime = new Property(30, String.class, "playTime", false, "PLAY_TIME");
        public final static Property UserFrom = new Property(31, int.class, "userFrom", false, "USER_FROM");
        public final static Property CountryCode = new Property(32, int.class, "countryCode", false, "COUNTRY_CODE");
        /**
         * SvipTime is the only long-typed property apart from Id, so it is bound and read as a
         * full 64-bit value rather than through getInt.
         */
        public final static Property SvipTime = new Property(33, long.class, "svipTime", false, "SVIP_TIME");
        public final static Property IsVisitor = new Property(34, boolean.class, "isVisitor", false, "IS_VISITOR");
        public final static Property IsSign = new Property(35, boolean.class, "isSign", false, "IS_SIGN");
        public final static Property TotalClockDays = new Property(36, int.class, "totalClockDays", false, "TOTAL_CLOCK_DAYS");
        public final static Property ExtraGetGold = new Property(37, int.class, "extraGetGold", false, "EXTRA_GET_GOLD");
        public final static Property AuthStatus = new Property(38, int.class, "authStatus", false, "AUTH_STATUS");
        public final static Property WxNickname = new Property(39, String.class, "wxNickname", false, "WX_NICKNAME");
        public final static Property PriceInfo = new Property(40, String.class, "priceInfo", false, "PRICE_INFO");
        public final static Property AgentId = new Property(41, String.class, "agentId", false, "AGENT_ID");
        public final static Property AgentName = new Property(42, String.class, "agentName", false, "AGENT_NAME");
        public final static Property WxInfoId = new Property(43, String.class, "wxInfoId", false, "WX_INFO_ID");
        public final static Property Msg = new Property(44, String.class, "msg", false, "MSG");
        /**
         * These int properties are read and written as plain integers with no 0/1 conversion, so
         * any int value set on the entity is kept exactly.
         */
        public final static Property IsCwkMember = new Property(45, int.class, "isCwkMember", false, "IS_CWK_MEMBER");
        public final static Property CwkRemainDays = new Property(46, int.class, "cwkRemainDays", false, "CWK_REMAIN_DAYS");
        public final static Property SqkRemainDays = new Property(47, int.class, "sqkRemainDays", false, "SQK_REMAIN_DAYS");
        public final static Property Is_sqk_member = new Property(48, int.class, "is_sqk_member", false, "IS_SQK_MEMBER");
        public final static Property IsSecurity = new Property(49, int.class, "isSecurity", false, "IS_SECURITY");
        public final static Property Security_pwd_msg = new Property(50, String.class, "security_pwd_msg", false, "SECURITY_PWD_MSG");
        public final static Property IsPwd = new Property(51, int.class, "isPwd", false, "IS_PWD");
        public final static Property IsHw = new Property(52, boolean.class, "isHw", false, "IS_HW");
        public final static Property SmsLogin = new Property(53, int.class, "smsLogin", false, "SMS_LOGIN");
        /**
         * BangEmail has the highest ordinal, 54, giving 55 properties in all; its value goes to
         * bind parameter 55 and cursor column offset + 54.
         */
        public final static Property BangEmail = new Property(54, boolean.class, "bangEmail", false, "BANG_EMAIL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without linking it to a DaoSession.
     */
    public BeanUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO from a DaoConfig and also passes the owning DaoSession on to AbstractDao.
     */
    public BeanUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left exactly as it is, so this call never
        // adds columns to an older BEAN_USER table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in property-ordinal order, which the bind indexes and cursor offsets
        // elsewhere in this class depend on. "_id" is INTEGER PRIMARY KEY, which SQLite treats as
        // an alias of the rowid; every primitive-backed column is NOT NULL, which is why
        // readEntity reads them without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USERNAME\" TEXT," + // 2: username
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"EMAIL\" TEXT," + // 4: email
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"AVATAR_REVIEW\" INTEGER NOT NULL ," + // 7: avatarReview
                "\"TOKEN\" TEXT," + // 8: token
                "\"REG_TIME\" TEXT," + // 9: regTime
                "\"IS_OFFICIAL\" INTEGER NOT NULL ," + // 10: isOfficial
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 11: isSvip
                "\"CLOCKED_IN\" INTEGER NOT NULL ," + // 12: clockedIn
                "\"GOLD\" INTEGER NOT NULL ," + // 13: gold
                "\"PTB\" TEXT," + // 14: ptb
                "\"PTB_FAKE\" TEXT," + // 15: ptb_fake
                "\"LIJIN\" INTEGER NOT NULL ," + // 16: lijin
                "\"COUPON\" INTEGER NOT NULL ," + // 17: coupon
                "\"EXP_SUM\" INTEGER NOT NULL ," + // 18: expSum
                "\"EXP_NEXT\" INTEGER NOT NULL ," + // 19: expNext
                "\"EXP_LEVEL\" INTEGER NOT NULL ," + // 20: expLevel
                "\"EXP_LEVEL_NAME\" TEXT," + // 21: expLevelName
                "\"EXP_LEVEL_COLOR\" TEXT," + // 22: expLevelColor
                "\"EXP_LEVEL_IMG\" TEXT," + // 23: expLevelImg
                "\"PAY_SUM\" INTEGER NOT NULL ," + // 24: paySum
                "\"PAY_NEXT\" INTEGER NOT NULL ," + // 25: payNext
                "\"PAY_LEVEL\" INTEGER NOT NULL ," + // 26: payLevel
                "\"PAY_LEVEL_NAME\" TEXT," + // 27: payLevelName
                "\"PAY_LEVEL_COLOR\" TEXT," + // 28: payLevelColor
                "\"PAY_LEVEL_IMG\" TEXT," + // 29: payLevelImg
                "\"PLAY_TIME\" TEXT," + // 30: playTime
                "\"USER_FROM\" INTEGER NOT NULL ," + // 31: userFrom
                "\"COUNTRY_CODE\" INTEGER NOT NULL ," + // 32: countryCode
                "\"SVIP_TIME\" INTEGER NOT NULL ," + // 33: svipTime
                "\"IS_VISITOR\" INTEGER NOT NULL ," + // 34: isVisitor
                "\"IS_SIGN\" INTEGER NOT NULL ," + // 35: isSign
                "\"TOTAL_CLOCK_DAYS\" INTEGER NOT NULL ," + // 36: totalClockDays
                "\"EXTRA_GET_GOLD\" INTEGER NOT NULL ," + // 37: extraGetGold
                "\"AUTH_STATUS\" INTEGER NOT NULL ," + // 38: authStatus
                "\"WX_NICKNAME\" TEXT," + // 39: wxNickname
                "\"PRICE_INFO\" TEXT," + // 40: priceInfo
                "\"AGENT_ID\" TEXT," + // 41: agentId
                "\"AGENT_NAME\" TEXT," + // 42: agentName
                "\"WX_INFO_ID\" TEXT," + // 43: wxInfoId
                "\"MSG\" TEXT," + // 44: msg
                "\"IS_CWK_MEMBER\" INTEGER NOT NULL ," + // 45: isCwkMember
                "\"CWK_REMAIN_DAYS\" INTEGER NOT NULL ," + // 46: cwkRemainDays
                "\"SQK_REMAIN_DAYS\" INTEGER NOT NULL ," + // 47: sqkRemainDays
                "\"IS_SQK_MEMBER\" INTEGER NOT NULL ," + // 48: is_sqk_member
                "\"IS_SECURITY\" INTEGER NOT NULL ," + // 49: isSecurity
                "\"SECURITY_PWD_MSG\" TEXT," + // 50: security_pwd_msg
                "\"IS_PWD\" INTEGER NOT NULL ," + // 51: isPwd
                "\"IS_HW\" INTEGER NOT NULL ," + // 52: isHw
                "\"SMS_LOGIN\" INTEGER NOT NULL ," + // 53: smsLogin
                "\"BANG_EMAIL\" INTEGER NOT NULL );"); // 54: bangEmail
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, running this when the table does not exist makes the DROP statement
        // fail instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into parameters 1 to 55 of a greenDAO DatabaseStatement.
     * SQL parameters are 1-based, so each field goes to its property ordinal plus one; for example
     * userId, ordinal 1, is bound to parameter 2. The statement's column order must match
     * createTable for these positions to land in the right columns.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeanUser entity) {
        // The same statement is reused for many entities, so every parameter is first reset to
        // NULL. The null checks below then simply skip a field, and that parameter stays NULL
        // instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        // When id is null, parameter 1 stays NULL; on insert SQLite then chooses a new rowid for
        // the INTEGER PRIMARY KEY column, and updateKeyAfterInsert writes it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable String is bound only when it is non-null; a null leaves the parameter
        // NULL, and readEntity turns that back into null.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        // Booleans become 1L for true and 0L for false, matching the INTEGER NOT NULL column;
        // readEntity reverses this with a test against zero.
        stmt.bindLong(8, entity.getAvatarReview() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }

        String regTime = entity.getRegTime();
        if (regTime != null) {
            stmt.bindString(10, regTime);
        }
        stmt.bindLong(11, entity.getIsOfficial() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsSvip() ? 1L : 0L);
        stmt.bindLong(13, entity.getClockedIn() ? 1L : 0L);
        // The int gold value widens to long without loss, and readEntity's getInt brings it back
        // to the same int.
        stmt.bindLong(14, entity.getGold());

        String ptb = entity.getPtb();
        if (ptb != null) {
            stmt.bindString(15, ptb);
        }

        String ptb_fake = entity.getPtb_fake();
        if (ptb_fake != null) {
            stmt.bindString(16, ptb_fake);
        }
        // Ordinals 16 to 20 are ints and go to parameters 17 to 21; as NOT NULL columns they are
        // always bound, even when the value is 0.
        stmt.bindLong(17, entity.getLijin());
        stmt.bindLong(18, entity.getCoupon());
        stmt.bindLong(19, entity.getExpSum());
        stmt.bindLong(20, entity.getExpNext());
        stmt.bindLong(21, entity.getExpLevel());

        String expLevelName = entity.getExpLevelName();
        if (expLevelName != null) {
            stmt.bindString(22, expLevelName);
        }

        String expLevelColor = entity.getExpLevelColor();
        if (expLevelColor != null) {
            stmt.bindString(23, expLevelColor);
        }

        String expLevelImg = entity.getExpLevelImg();
        if (expLevelImg != null) {
            stmt.bindString(24, expLevelImg);
        }
        stmt.bindLong(25, entity.getPaySum());
        stmt.bindLong(26, entity.getPayNext());
        stmt.bindLong(27, entity.getPayLevel());

        String payLevelName = entity.getPayLevelName();
        if (payLevelName != null) {
            stmt.bindString(28, payLevelName);
        }

        String payLevelColor = entity.getPayLevelColor();
        if (payLevelColor != null) {
            stmt.bindString(29, payLevelColor);
        }

        String payLevelImg = entity.getPayLevelImg();
        if (payLevelImg != null) {
            stmt.bindString(30, payLevelImg);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(31, playTime);
        }
        stmt.bindLong(32, entity.getUserFrom());
        stmt.bindLong(33, entity.getCountryCode());
        // svipTime is already a long and is bound unchanged, so its full 64-bit range is stored.
        stmt.bindLong(34, entity.getSvipTime());
        stmt.bindLong(35, entity.getIsVisitor() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsSign() ? 1L : 0L);
        stmt.bindLong(37, entity.getTotalClockDays());
        stmt.bindLong(38, entity.getExtraGetGold());
        // authStatus, ordinal 38, takes parameter 39; the nullable strings that follow start again
        // at parameter 40.
        stmt.bindLong(39, entity.getAuthStatus());

        String wxNickname = entity.getWxNickname();
        if (wxNickname != null) {
            stmt.bindString(40, wxNickname);
        }

        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(41, priceInfo);
        }

        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(42, agentId);
        }

        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(43, agentName);
        }

        String wxInfoId = entity.getWxInfoId();
        if (wxInfoId != null) {
            stmt.bindString(44, wxInfoId);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(45, msg);
        }
        // These int fields are bound as they are, without the 1L/0L mapping used for the boolean
        // fields.
        stmt.bindLong(46, entity.getIsCwkMember());
        stmt.bindLong(47, entity.getCwkRemainDays());
        stmt.bindLong(48, entity.getSqkRemainDays());
        stmt.bindLong(49, entity.getIs_sqk_member());
        stmt.bindLong(50, entity.getIsSecurity());

        String security_pwd_msg = entity.getSecurity_pwd_msg();
        if (security_pwd_msg != null) {
            stmt.bindString(51, security_pwd_msg);
        }
        stmt.bindLong(52, entity.getIsPwd());
        stmt.bindLong(53, entity.getIsHw() ? 1L : 0L);
        stmt.bindLong(54, entity.getSmsLogin());
        // Parameter 55 is the last one; a new column would need parameter 56 here, in the
        // SQLiteStatement overload and in both readEntity methods.
        stmt.bindLong(55, entity.getBangEmail() ? 1L : 0L);
    }

    /**
     * Does the same work as the DatabaseStatement overload above, but against Android's
     * SQLiteStatement directly. The two bodies must stay identical, or a row's stored values would
     * depend on which kind of statement was used to write it.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeanUser entity) {
        // Resets every parameter to NULL for the same reason as the other overload: skipped null
        // strings must not inherit values from an earlier entity.
        stmt.clearBindings();

        // A null id again leaves parameter 1 NULL so that SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        // Same boolean-to-1L/0L mapping as the other overload, at the same parameter 8.
        stmt.bindLong(8, entity.getAvatarReview() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }

        String regTime = entity.getRegTime();
        if (regTime != null) {
            stmt.bindString(10, regTime);
        }
        stmt.bindLong(11, entity.getIsOfficial() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsSvip() ? 1L : 0L);
        stmt.bindLong(13, entity.getClockedIn() ? 1L : 0L);
        stmt.bindLong(14, entity.getGold());

        String ptb = entity.getPtb();
        if (ptb != null) {
            stmt.bindString(15, ptb);
        }

        String ptb_fake = entity.getPtb_fake();
        if (ptb_fake != null) {
            stmt.bindString(16, ptb_fake);
        }
        stmt.bindLong(17, entity.getLijin());
        stmt.bindLong(18, entity.getCoupon());
        stmt.bindLong(19, entity.getExpSum());
        stmt.bindLong(20, entity.getExpNext());
        stmt.bindLong(21, entity.getExpLevel());

        String expLevelName = entity.getExpLevelName();
        if (expLevelName != null) {
            stmt.bindString(22, expLevelName);
        }

        String expLevelColor = entity.getExpLevelColor();
        if (expLevelColor != null) {
            stmt.bindString(23, expLevelColor);
        }

        String expLevelImg = entity.getExpLevelImg();
        if (expLevelImg != null) {
            stmt.bindString(24, expLevelImg);
        }
        stmt.bindLong(25, entity.getPaySum());
        stmt.bindLong(26, entity.getPayNext());
        stmt.bindLong(27, entity.getPayLevel());

        String payLevelName = entity.getPayLevelName();
        if (payLevelName != null) {
            stmt.bindString(28, payLevelName);
        }

        String payLevelColor = entity.getPayLevelColor();
        if (payLevelColor != null) {
            stmt.bindString(29, payLevelColor);
        }

        String payLevelImg = entity.getPayLevelImg();
        if (payLevelImg != null) {
            stmt.bindString(30, payLevelImg);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(31, playTime);
        }
        stmt.bindLong(32, entity.getUserFrom());
        stmt.bindLong(33, entity.getCountryCode());
        // svipTime is bound as a full long here too.
        stmt.bindLong(34, entity.getSvipTime());
        stmt.bindLong(35, entity.getIsVisitor() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsSign() ? 1L : 0L);
        stmt.bindLong(37, entity.getTotalClockDays());
        stmt.bindLong(38, entity.getExtraGetGold());
        stmt.bindLong(39, entity.getAuthStatus());

        String wxNickname = entity.getWxNickname();
        if (wxNickname != null) {
            stmt.bindString(40, wxNickname);
        }

        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(41, priceInfo);
        }

        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(42, agentId);
        }

        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(43, agentName);
        }

        String wxInfoId = entity.getWxInfoId();
        if (wxInfoId != null) {
            stmt.bindString(44, wxInfoId);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(45, msg);
        }
        // Ordinals 45 to 49 are ints and go to parameters 46 to 50, with no boolean conversion.
        stmt.bindLong(46, entity.getIsCwkMember());
        stmt.bindLong(47, entity.getCwkRemainDays());
        stmt.bindLong(48, entity.getSqkRemainDays());
        stmt.bindLong(49, entity.getIs_sqk_member());
        stmt.bindLong(50, entity.getIsSecurity());

        String security_pwd_msg = entity.getSecurity_pwd_msg();
        if (security_pwd_msg != null) {
            stmt.bindString(51, security_pwd_msg);
        }
        stmt.bindLong(52, entity.getIsPwd());
        stmt.bindLong(53, entity.getIsHw() ? 1L : 0L);
        stmt.bindLong(54, entity.getSmsLogin());
        // Last parameter, 55, for bangEmail; it must match the other overload exactly.
        stmt.bindLong(55, entity.getBangEmail() ? 1L : 0L);
    }

    /**
     * Returns the key of the row whose columns start at offset, or null when "_id" is NULL; with
     * offset 0 the key is read from column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BeanUser readEntity(Cursor cursor, int offset) {
        // Builds a new BeanUser through its all-field constructor, passing arguments in
        // property-ordinal order, so that order must match the constructor's parameter list.
        // offset is the column where this entity's columns begin; with offset 3, userId would come
        // from column 4. Only the String columns and the key are checked with isNull, because
        // every other column is NOT NULL.
        BeanUser entity = new BeanUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
                cursor.getShort(offset + 7) != 0, // avatarReview
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // regTime
                cursor.getShort(offset + 10) != 0, // isOfficial
                cursor.getShort(offset + 11) != 0, // isSvip
                cursor.getShort(offset + 12) != 0, // clockedIn
                cursor.getInt(offset + 13), // gold
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ptb
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ptb_fake
                cursor.getInt(offset + 16), // lijin
                cursor.getInt(offset + 17), // coupon
                cursor.getInt(offset + 18), // expSum
                cursor.getInt(offset + 19), // expNext
                cursor.getInt(offset + 20), // expLevel
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // expLevelName
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // expLevelColor
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // expLevelImg
                cursor.getInt(offset + 24), // paySum
                cursor.getInt(offset + 25), // payNext
                cursor.getInt(offset + 26), // payLevel
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // payLevelName
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // payLevelColor
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // payLevelImg
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // playTime
                cursor.getInt(offset + 31), // userFrom
                cursor.getInt(offset + 32), // countryCode
                cursor.getLong(offset + 33), // svipTime
                cursor.getShort(offset + 34) != 0, // isVisitor
                cursor.getShort(offset + 35) != 0, // isSign
                cursor.getInt(offset + 36), // totalClockDays
                cursor.getInt(offset + 37), // extraGetGold
                cursor.getInt(offset + 38), // authStatus
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // wxNickname
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // priceInfo
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // agentId
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // agentName
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // wxInfoId
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // msg
                cursor.getInt(offset + 45), // isCwkMember
                cursor.getInt(offset + 46), // cwkRemainDays
                cursor.getInt(offset + 47), // sqkRemainDays
                cursor.getInt(offset + 48), // is_sqk_member
                cursor.getInt(offset + 49), // isSecurity
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // security_pwd_msg
                cursor.getInt(offset + 51), // isPwd
                cursor.getShort(offset + 52) != 0, // isHw
                cursor.getInt(offset + 53), // smsLogin
                cursor.getShort(offset + 54) != 0 // bangEmail
        );
        // The entity is fully populated from the row; nothing else touches it before it is
        // returned.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeanUser entity, int offset) {
        // Overwrites every field of an existing entity, including its id, from the row at offset,
        // so a caller can reuse an object instead of building a new one. Field positions and
        // conversions must match the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero value reads as true; bindValues only ever stores 1 or 0, so true and false
        // survive a round trip.
        entity.setAvatarReview(cursor.getShort(offset + 7) != 0);
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsOfficial(cursor.getShort(offset + 10) != 0);
        entity.setIsSvip(cursor.getShort(offset + 11) != 0);
        entity.setClockedIn(cursor.getShort(offset + 12) != 0);
        // getInt returns what bindValues stored from an int, so no range is lost.
        entity.setGold(cursor.getInt(offset + 13));
        entity.setPtb(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPtb_fake(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLijin(cursor.getInt(offset + 16));
        entity.setCoupon(cursor.getInt(offset + 17));
        entity.setExpSum(cursor.getInt(offset + 18));
        entity.setExpNext(cursor.getInt(offset + 19));
        entity.setExpLevel(cursor.getInt(offset + 20));
        entity.setExpLevelName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExpLevelColor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExpLevelImg(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPaySum(cursor.getInt(offset + 24));
        entity.setPayNext(cursor.getInt(offset + 25));
        entity.setPayLevel(cursor.getInt(offset + 26));
        entity.setPayLevelName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPayLevelColor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPayLevelImg(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPlayTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUserFrom(cursor.getInt(offset + 31));
        entity.setCountryCode(cursor.getInt(offset + 32));
        // getLong is needed here because svipTime was stored as a long; getInt could cut off the
        // upper bits.
        entity.setSvipTime(cursor.getLong(offset + 33));
        entity.setIsVisitor(cursor.getShort(offset + 34) != 0);
        entity.setIsSign(cursor.getShort(offset + 35) != 0);
        entity.setTotalClockDays(cursor.getInt(offset + 36));
        entity.setExtraGetGold(cursor.getInt(offset + 37));
        entity.setAuthStatus(cursor.getInt(offset + 38));
        entity.setWxNickname(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPriceInfo(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setAgentId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setAgentName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWxInfoId(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setMsg(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // These int columns come back as raw ints; they are not turned into booleans the way isHw
        // and bangEmail are.
        entity.setIsCwkMember(cursor.getInt(offset + 45));
        entity.setCwkRemainDays(cursor.getInt(offset + 46));
        entity.setSqkRemainDays(cursor.getInt(offset + 47));
        entity.setIs_sqk_member(cursor.getInt(offset + 48));
        entity.setIsSecurity(cursor.getInt(offset + 49));
        entity.setSecurity_pwd_msg(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIsPwd(cursor.getInt(offset + 51));
        entity.setIsHw(cursor.getShort(offset + 52) != 0);
        entity.setSmsLogin(cursor.getInt(offset + 53));
        // Column offset + 54 is the last one read; it must stay the final column, matching
        // createTable and bind parameter 55.
        entity.setBangEmail(cursor.getShort(offset + 54) != 0);
    }

    /**
     * rowId is the value SQLite returns for the new row. Because "_id" is INTEGER PRIMARY KEY and
     * so an alias of the rowid, this equals the stored key. For example, inserting an entity with
     * a null id that SQLite places at rowid 7 sets the entity's id to 7 and returns 7.
     */
    @Override
    public final Long updateKeyAfterInsert(BeanUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose id has not yet been set, so
     * callers cannot tell these two cases apart from the result alone.
     */
    @Override
    public Long getKey(BeanUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once an id is present, whether the caller set it or updateKeyAfterInsert did.
     * The entity must be non-null, since its getter is called without a null check.
     */
    @Override
    public boolean hasKey(BeanUser entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao's update operations run for BeanUser rows, not only inserts
     * and deletes.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
