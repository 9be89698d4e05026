package ir.pelrotro.wave.compose.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// This class is used for database migration from version 45 to 46.
// It recreates the Room view named 'view_all_trans' and adds a new table named 'tb_banksms' to the database.

class RoomDatabase_AutoMigration_45_46_Impl extends Migration {
    /**
     * The version pair 45 to 46 is how Room picks this migration; it must match the schema
     * versions the database class declares, or the step is skipped or the upgrade fails.
     */
    public RoomDatabase_AutoMigration_45_46_Impl() {
        // Constructor for this class. It calls the constructor of the parent Migration class.
        super(45, 46); // These numbers represent the old and new database versions.
    }

    /**
     * The view is dropped first because SQLite has no way to alter a view in place, and the new
     * definition must exist before Room validates the schema against version 46.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // This method is called when the database needs to be migrated.

        // Execute a SQL command to drop the existing 'view_all_trans' view; it is recreated below.
        database.execSQL("DROP VIEW view_all_trans");

        // Execute a SQL command to create a new table named 'tb_banksms'.
        // This table is where SMS messages from banks will be stored.
        database.execSQL("CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAULT '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT)");

        // Execute a SQL command to create the view named 'view_all_trans'.
        // This view is a combination of several tables (tb_transaction, tb_revice, tb_installment, tb_loan, tb_ploan_installment, tb_personal_loan).
        database.execSQL("CREATE VIEW `view_all_trans` AS Select * from (\n" +
                "       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        " +
                "UNION ALL\n" +
                "       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" شماره چک : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n" +
                "       UNION ALL\n" +
                "       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"قسط \"||installment_number||\" از \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID \n" +
                "       UNION ALL\n" +
                "       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan        " +
                "UNION ALL\n" +
                "       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"قسط قرض - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID        " +
                "UNION ALL\n" +
                "       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"قرض - \" || ploan_desc as t_desc from tb_personal_loan )        " +
                "ORDER BY t_final_date DESC,t_time DESC");
    }
}
