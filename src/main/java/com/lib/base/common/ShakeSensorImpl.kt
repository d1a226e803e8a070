/*
 * Turns accelerometer readings into shake events. Each detected shake starts a cooldown that
 * vibrates, wobbles an optional view and calls the listener when the cooldown ends. configure must
 * set a listener first, because readings are ignored while callback is null. start registers the
 * sensor, pause and resume only toggle a flag, and stop unregisters and drops pending callbacks.
 * Detection and the reset runnable share the cooldown flag, so only one callback happens per
 * cooldown window.
 */
package com.lib.base.common

import android.animation.ObjectAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.BounceInterpolator
import com.lib.base.animation.DisplayUtils
import kotlin.math.sqrt

class ShakeSensorImpl(private val context: Context) {

    // 上次加速度值 (用于计算速度)
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    // 时间记录
    private var lastShakeTime = 0L
    /**
     * Readings closer than this are dropped. lastShakeTime records the last reading used, not the
     * last shake.
     */
    private val minIntervalMs = 50 // 最小计算间隔 (ms)，防抖动

    // 配置项
    private var shakeThreshold = 4000 // 摇晃速度阈值
    /**
     * Sets the cooldown length, the vibration length and the total wobble animation time.
     */
    private var shakeDelayMs = 1000L // 冷却时间
    private var targetView: View? = null

    // 状态
    private var isCoolingDown = false
    private var isPaused = false
    private val handler = Handler(Looper.getMainLooper())

    // 传感器
    private var sensorManager: SensorManager? = null

    // 回调接口
    private var callback: ShakeListener? = null

    interface ShakeListener {
        fun onShake()
    }

    fun bindTargetView(targetView: View?) {
        this.targetView = targetView
        // Starts a cooldown at once. If a listener is already set, it is called when that cooldown
        // ends.
        startCooldown(shakeDelayMs) // 启动第一次冷却动画
    }

    fun getShakeDelayMs() = shakeDelayMs

    fun pause() {
        isPaused = true
    }
    fun start() {
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        sensorManager?.registerListener(sensorListener, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST)
        isPaused = false
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (callback == null || isPaused) return

            // 1. 时间防抖
            val now = System.currentTimeMillis()
            val diffTime = now - lastShakeTime
            // On the first reading lastShakeTime is 0, so diffTime is huge and the computed speed
            // is near 0. This keeps the jump from the zero start values to gravity from counting
            // as a shake.
            if (diffTime < minIntervalMs) return
            lastShakeTime = now

            // 2. 获取加速度
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // 3. 计算摇晃速度 (移动距离 / 时间)
            val dx = x - lastX
            val dy = y - lastY
            val dz = z - lastZ

            lastX = x
            lastY = y
            lastZ = z

            // Example: dx=3, dy=4, dz=0 over diffTime=50 gives 5/50*10000 = 1000, which is below
            // 4000. A change larger than 20 m/s² within 50 ms is needed to pass.
            val speed = (sqrt((dx * dx + dy * dy).toDouble() + dz * dz) / diffTime * 10000).toFloat()
            // 乘以 10000 是放大数值，方便设定阈值。

            if (speed > shakeThreshold) {
                startCooldown(shakeDelayMs)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    private fun startCooldown(duration: Long) {
        // Shakes during an active cooldown are ignored, so the listener fires once per cooldown
        // window.
        if (isCoolingDown) return

        isCoolingDown = true

        // 1. 震动
        DisplayUtils.vibrate(context, duration)

        // 2. 启动 UI 动画
        targetView?.let { animateRotation(it, duration) }

        // 3. 设置延迟回调
        handler.removeCallbacks(resetRunnable)
        handler.postDelayed(resetRunnable, duration)
    }

    /**
     * The listener runs at the end of the cooldown, not at the moment of detection. It then clears
     * the flag so new shakes are accepted.
     */
    private val resetRunnable = Runnable {
        callback?.onShake() // 触发业务逻辑
        isCoolingDown = false
    }

    private fun animateRotation(view: View, duration: Long) {
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -30f, 30f, 0f)
        animator.interpolator = BounceInterpolator()
        // Three plays of duration/3 each. For example, 1000 ms gives three swings of 333 ms.
        animator.duration = duration / 3 // 共播放 3 次，合计约为总时长
        animator.repeatCount = 2
        animator.start()
    }

    /**
     * Only stores settings. It neither registers the sensor nor starts a cooldown.
     */
    fun configure(target: View?, delay: Long, listener: ShakeListener?) {
        this.targetView = target
        this.shakeDelayMs = delay
        this.callback = listener
    }
    // 提供快速配置方法，使用默认时间
    fun configure(target: View?, listener: ShakeListener?) {
        configure(target, this.shakeDelayMs, listener) // 使用当前配置的默认时间
    }
    fun stop() {
        sensorManager?.unregisterListener(sensorListener)
        // Removing pending runnables means a cooldown in progress never calls the listener after
        // stop.
        handler.removeCallbacksAndMessages(null)
        isCoolingDown = false
        isPaused = true
    }
    fun resume() { isPaused = false }
}
