package cn.garnelia.callrecorder.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Fields default to empty strings and zeros; id 0 marks a row not yet inserted.
 */
@Entity
class RecordInfo {
    //主键
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    //用户id
    var userId: String = ""
    //用户名
    var username: String = ""
    /**
     * 录音文件路径
     */
    var path: String = ""
    //录音时间
    var time: Long = 0L
    /**
     * 录音时长
     */
    var duration = 0
    //通道数
    var channels = 0
    //采样率
    var sampleRate = 0
    //每个采样的字节数
    var bytesPerSample = 0
}
