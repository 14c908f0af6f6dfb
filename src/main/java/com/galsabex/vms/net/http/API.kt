package com.galsabex.vms.net.http

import com.galsabex.vms.bean.AccReport
import com.galsabex.vms.bean.AlertReport
import com.galsabex.vms.bean.EmptyResponse
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.bean.LoginResponse
import com.galsabex.vms.bean.MileageVehicle
import com.galsabex.vms.bean.OilStatistic
import com.galsabex.vms.bean.OverSpeed
import com.galsabex.vms.bean.Tick
import com.galsabex.vms.bean.TotalReport
import com.galsabex.vms.bean.TripReport
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

object API {

  val instance:Service
    @Synchronized
    get() {
      if (savedInstance == null) {
        savedInstance = ApiBuilder.getRetrofit().create(Service::class.java)
      }
      return savedInstance!!
    }

  private var savedInstance:Service? = null

  fun clearApi() {
    savedInstance = null
    ApiBuilder.clearRetrofit()
  }

  interface Service {
    /**
     * 根据UTC时间戳，获取全部全部车辆的位置信息
     * @param UTCTime 若为0，则是取得最新的所有车辆的位置信息；
     *          若时间戳是当前时间，则是取得历史的参数信息
     */
    @GET("getposition")
    fun getPosition(//历史数据才有用
      @Query("ticks") UTCTime:Long = 0L
    ):Call<ApiResponseListBean<Tick>>

    /**
     * 获取用户的所有车辆组
     */
    @GET("getallvehgroup")
    fun getAllVehGroup():Call<ApiResponseListBean<VehGroup>>

    @GET("getallvehgroup")
    fun getAllVehGroups():Call<ApiResponseListBean<VehGroup>>

    /**
     * 获取用户的所有车辆信息
     */
    @GET("getallvehicle")
    fun getAllVehicle():Call<ApiResponseListBean<Vehicle>>

    @GET("getallvehicle")
    fun getAllVehicles():Call<ApiResponseListBean<Vehicle>>

    /**
     * 用户登录
     *
     * @param username  //用户名
     * @param password  //密码
     * @param loginType //登录类型
     */
    @GET("login")
    fun login(
      @Query("username") username: String,
      @Query("pwd") password: String,
      @Query("loginDefaultType") loginType: Int
    ): Call<LoginResponse>

    /**
     * 获取车速报警数据\\(英里/H\\)
     *
     * @param token     //用户令牌，调用登录接口后将获得
     * @param vehId     //车辆的ID数组
     * @param beginTime //开始时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param endTime   //结束时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param maxSpeed  //速度阀值
     * @param duration  //超出时间，至少超过几秒才记录，设置为0，默认为10秒
     */
    @GET("getoverspeed")
    fun getOverSpeed(
      @QueryMap baseMap:Map<String,String>,
      @Query("MaxSpeed") maxSpeed:Int,
      @Query("DurationTime") duration:Int
    ):Call<ApiResponseListBean<OverSpeed>>

    /**
     * 获取报警数据
     */
    @GET("getalarmreport")
    fun getAlarmReport(
      @QueryMap baseMap:Map<String,String>,
      @Query("Alarm") alerts:String
    ):Call<ApiResponseListBean<AlertReport>>

    /**
     * 获取行程报表\\(英里/H\\)
     *
     * @param token     //用户令牌，调用登录接口后将获得
     * @param vehId     //车辆的ID数组
     * @param beginTime //开始时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param endTime   //结束时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     */
    @GET("getreporttrip")
    fun getTripReport(
      @QueryMap baseMap:Map<String,String>
    ):Call<ApiResponseListBean<TripReport>>

    /**
     * 获取车辆的Acc状态报表\\(英里/H\\)
     *
     * @param token      //用户令牌，调用登录接口后将获得
     * @param vehId      //车辆的ID数组
     * @param beginTime  //开始时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param endTime    //结束时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param accState   //当前Acc的状态 1 : 开; 2 : 关; 3 : 全部
     */
    @GET("getaccreport")
    fun getAccReport(
      @QueryMap baseMap:Map<String,String>,
      @Query("AccState") accState:Int
    ):Call<ApiResponseListBean<AccReport>>

    /**
     * 获取摘要报表\\(英里/H\\)
     *
     * @param token      //用户令牌，调用登录接口后将获得
     * @param vehId      //车辆的ID数组
     * @param beginTime  //开始时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param endTime    //结束时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param accOnTime  //当定位采样间隔小于该值， 计算累计时间， 及时间计算
     * @param accOffTime //当定位采样间隔小于该值， 计算累计时间
     */
    @GET("getreportsummary")
    fun getTotalReport(
      @QueryMap baseMap:Map<String,String>,
      @Query("AccOn") accOnTime:Int = 2 * 60,
      @Query("AccOff") accOffTime:Int = 2 * 60
    ):Call<ApiResponseListBean<TotalReport>>

    /**
     * 根据车辆的时间范围获取历史数据
     *
     * @param token    //用户令牌，调用登录接口后将获得
     * @param vehId    //车辆的ID数组
     * @param stTime   //开始时间: yyyy-MM-dd HH:mm:ss【包含】
     * @param endTime  //结束时间: yyyy-MM-dd HH:mm:ss【包含】
     */
    @GET("gethistorydata")
    fun getHistory(
      @QueryMap baseMap:Map<String,String>
    ):Call<ApiResponseListBean<HisVehicle>>

    /**
     * 获取车辆的里程信息
     *
     * @param token      //用户令牌，调用登录接口后将获得
     * @param vehId      //车辆的ID数组
     * @param beginTime  //开始时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param endTime    //结束时间: yyyy-MM-dd HH:mm:ss【包含】 utc+0时区
     * @param dataType   //需要获取的数据类型，//0x20:从unix到激活长度复位时间段内的历史数据，
     */
    @GET("getmileage")
    fun getMileage(
      @QueryMap baseMap:Map<String,String>,
      @Query("DataType") dataType:Int,
      @Query("bWorkTime") bWorkTime:Boolean,
      @Query("sWorkStart") sWorkStart:String,
      @Query("sWorkEnd") sWorkEnd:String,
      @Query("Filter") filter:String,
      @Query("iCmdID") cmd:String = "GPRS_GB北斗型"
    ):Call<ApiResponseListBean<MileageVehicle>>

    /**
     * //获取油量的统计信息
     *
     * @param token      //用户令牌，调用登录接口后将获得
     * @param vehId      //车辆的ID数组
     * @param beginTime  //开始时间: yyyy-MM-dd HH:mm:ss【包含】
     * @param endTime    //结束时间: yyyy-MM-dd HH:mm:ss【包含】
     */
    @GET("getreportoil")
    fun getOilStatistics(
      @QueryMap baseMap:Map<String,String>
    ):Call<ApiResponseListBean<OilStatistic>>

    @GET("setoil")
    fun setOil(
      @Query("Vehs") vehId:Int,
      @Query("StealOil") limit:Int,
      @Query("Oils") oilData:String,
      @Query("Names") vehName:String
    ):Call<EmptyResponse>
  }
}
