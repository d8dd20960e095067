/*
 * Saves and loads the whole game state as one binary file in libGDX local storage, named by a
 * fixed prefix plus the record id. Each module reads or writes its own block through one shared
 * data stream, so readRecord and writeRecord must call the modules in the same order, and any
 * change to one module's layout shifts every block after it. Writing goes to a .tmp file that
 * replaces the record only after every block has been written.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.jiHuoMa.GSecretUtil;
import com.selrelio.ultramanfly.jifei.CanRenJuJue;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class GRecord {
    private static final String RECORD_NAME = "sg_game_ultramanfly_";

    /**
     * When no record exists it returns at once, leaving every module at its in-memory values. An
     * IOException part way through keeps the blocks already read and leaves later modules
     * untouched; the stream is closed in every case.
     */
    public static void readRecord(int recordId, RecordReader recordReader) {

        FileHandle recordHandle = Gdx.files.local(RECORD_NAME + recordId);
        if (!recordHandle.exists()) {
            File file = new File(Gdx.files.getLocalStoragePath(), RECORD_NAME + recordId);
            recordHandle = new FileHandle(file);
            return;
        }

        DataInputStream dis = new DataInputStream(recordHandle.read());
        try {
            GPlayData.readPlayData(dis);
            GAchieveData.readAchieveData(dis);
            GUpgradeData.readUpgradeData(dis);
            GMessage.readMessageData(dis);
            GPlayData.setUserName(dis.readUTF());
            GAchieveData.readAchieveDataEx(dis);
            GPlayData.readPlayDataEx(dis);
            Teach.readTeach(dis);
            JiFei.readJiFei(dis);
            GSecretUtil.readGiftGet(dis);
            CG.readCG(dis);
            CanRenJuJue.readjuJue(dis);
            GuangGao.readShopLibao(dis);
        } catch (IOException e) {
            System.out.println("read record: " + recordId + " error !");
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(dis);
        }
    }

    public static void writeRecord(int recordId, RecordWriter recordWriter) {
        FileHandle recordHandle = Gdx.files.local(RECORD_NAME + recordId);

        FileHandle tmpHandle = Gdx.files.local(RECORD_NAME + recordId + ".tmp");
        // write(false) truncates any .tmp left behind by an earlier failed save.
        DataOutputStream dos = new DataOutputStream(tmpHandle.write(false));
        boolean written = false;
        try {
            GPlayData.writePlayData(dos);
            GAchieveData.writeAchieveData(dos);
            GUpgradeData.writeUpgradeData(dos);
            GMessage.writeMessageData(dos);
            dos.writeUTF(GPlayData.getUserName());
            GAchieveData.writeAchieveDataEx(dos);
            GPlayData.writePlayDateEx(dos);
            Teach.writeTeach(dos);
            JiFei.writeJiFei(dos);
            GSecretUtil.writeGiftGet(dos);
            CG.writeCG(dos);
            CanRenJuJue.writejuJue(dos);
            GuangGao.writeShopLibao(dos);
            // Closing inside the try lets a failed flush raise an IOException before the record is
            // marked written; the quiet close in finally then only matters on failure.
            dos.close();
            written = true;
        } catch (IOException e) {
            System.out.println("write record: " + recordId + " error !");
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(dos);
        }
        // The previous record is only replaced once the new one has been written completely.
        if (written) {
            tmpHandle.moveTo(recordHandle);
        }
    }

    public static interface RecordReader {
        public abstract void read(DataInputStream dis) throws IOException;
    }

    public static interface RecordWriter {
        public abstract void write(DataOutputStream dos) throws IOException;
    }
}
