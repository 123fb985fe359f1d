/*
 * Runs the player character as a state machine over State. Public actions such as jump, fall,
 * burn, fallBack and win move it between states. onManagedUpdate advances the current state each
 * frame: it adds gravity to the vertical speed, turns finished one-shot death animations into DEAD
 * and moves the entity along y. One child sprite per pose is attached at construction, and
 * setState makes only the matching one visible; a magnet sprite and an emotion bubble are layered
 * on independently. Level physics are copied once in the constructor, and the magnet timer counts
 * down in the same update.
 */
package com.talvovex.entity;

import com.talvovex.core.AudioManager;
import com.talvovex.core.FloatClamp;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;

public class PlayerSprite extends BoundedEntity {
    /**
     * Each *_LANDING value is the airborne half of an outcome, and stopLanding later resolves it
     * into its final state.
     */
    public static enum State {
        ERROR, IDLE, RUN, JUMP, LANDING, FALL, BURNED, EATEN, ZOMBIE, ZOMBIE_LANDING,
        FALL_BACK, FALL_BACK_LANDING, OUT_OF_ENERGY, OUT_OF_ENERGY_LANDING, DEAD, WIN, WIN_LANDING
    }

    public static enum Emotion {
        ERROR, NONE, HAPPY, ANGRY, CRY
    }

    /**
     * One child per pose. All of them stay attached for the sprite's whole life, and setState
     * switches between them by visibility only.
     */
    private AnimatedSprite runSprite;
    private TiledSprite jumpLandSprite;
    private AnimatedSprite fallSprite;
    private AnimatedSprite burnedSprite;
    private AnimatedSprite eatenSprite;
    private AnimatedSprite zombieSprite;
    private AnimatedSprite fallBackSprite;
    private AnimatedSprite outOfEnergySprite;
    private AnimatedSprite winSprite;
    private AnimatedSprite magnetSprite;

    /**
     * Shown over the player independently of the pose, and setState never touches it. playEmotion
     * scales it in and ShrinkOnFinishListener scales it back out.
     */
    private AnimatedSprite emotionSprite;

    /**
     * Copied from the level in the constructor. fallSpeed serves both as the starting fall speed
     * and, in onManagedUpdate, as the fall acceleration.
     */
    private float runSpeed, jumpSpeed, gravity, fallSpeed;
    private float fallBackSpeedX, fallBackSpeedY, fallBackGravity;

    /**
     * Seconds of magnet left, counted in the same scaled time that onManagedUpdate uses. Any value
     * not above zero means no magnet.
     */
    private float magnetTimer;
    private State state;
    /**
     * A jump starts with a negative verticalSpeed and gravity adds to it. Only verticalSpeed is
     * applied to the position in onManagedUpdate; horizontalSpeed is just reported through its
     * getter.
     */
    private float horizontalSpeed, verticalSpeed;

    public PlayerSprite(VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 0, vertexBufferObjectManager);

        // Attached before the pose sprites, so AndEngine draws it beneath them.
        magnetSprite = new AnimatedSprite(-45, -10, GameTextures.outerMagnet,
                vertexBufferObjectManager);
        attachChild(magnetSprite);

        // Used as an index into every per-player texture array below, so it must be within range of
        // each of them.
        int playerIndex = GamePrefs.getReserved();

        runSprite = new AnimatedSprite(-15, -10, GameTextures.runAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(runSprite);

        jumpLandSprite = new TiledSprite(-15, 0, GameTextures.jumpAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(jumpLandSprite);

        fallSprite = new AnimatedSprite(0, -5, GameTextures.dropAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(fallSprite);

        burnedSprite = new AnimatedSprite(0, -20, GameTextures.burnedAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(burnedSprite);

        eatenSprite = new AnimatedSprite(-10, -5, GameTextures.eatenAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(eatenSprite);

        zombieSprite = new AnimatedSprite(-25, -20, GameTextures.zombieAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(zombieSprite);

        fallBackSprite = new AnimatedSprite(0, -10, GameTextures.fallBackAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(fallBackSprite);

        outOfEnergySprite = new AnimatedSprite(0, -5, GameTextures.outOfEnergyAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(outOfEnergySprite);

        winSprite = new AnimatedSprite(0, -5, GameTextures.winAnimations[playerIndex],
                vertexBufferObjectManager);
        attachChild(winSprite);

        emotionSprite = new AnimatedSprite(-80, -160, GameTextures.emotionAnimations[playerIndex],
                vertexBufferObjectManager);
        // Scale modifiers on the bubble grow and shrink it around this point.
        emotionSprite.setScaleCenter(100, 160);
        attachChild(emotionSprite);

        // Read once here, so a later change to CURRENT_LEVEL does not reach this player. The only
        // exception is the animation speed, which setState reads fresh each time.
        Level currentLevel = GameConfig.CURRENT_LEVEL;
        runSpeed = currentLevel.getRunSpeed();
        jumpSpeed = currentLevel.getJumpSpeed();
        gravity = currentLevel.getGravity();
        fallSpeed = currentLevel.getFallSpeed();

        fallBackSpeedX = currentLevel.getFallBackSpeedX();
        fallBackSpeedY = currentLevel.getFallBackSpeedY();
        fallBackGravity = currentLevel.getFallBackGravity();

        magnetTimer = 0;

        // Sets the initial IDLE pose, the HAPPY emotion and the position. It must run after every
        // sprite above exists, because setState and playEmotion use them.
        resetAt(0, 0);
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls never restart an animation. On a
     * change it resets the hitbox to 40 by 89 at the origin, hides every pose sprite and shows the
     * one for the new state. DEAD skips the hiding, so whatever pose led to death stays visible.
     */
    private void setState(State newState) {
        if (state != newState) {
            state = newState;
            hitbox.setPosition(0, 0);
            hitbox.setSize(40, 89);
            if (state != State.DEAD) {
                runSprite.setVisible(false);
                jumpLandSprite.setVisible(false);
                fallSprite.setVisible(false);
                burnedSprite.setVisible(false);
                eatenSprite.setVisible(false);
                zombieSprite.setVisible(false);
                fallBackSprite.setVisible(false);
                outOfEnergySprite.setVisible(false);
                winSprite.setVisible(false);
                // The RUN frame time is 80 ms divided by this speed, so an animation speed of 2
                // gives 40 ms per frame. Every other pose uses fixed frame times.
                float fps = GameConfig.CURRENT_LEVEL.getAnimationSpeed();
                switch (state) {
                    case IDLE:
                        // Holds the first run frame without animating.
                        runSprite.stopAnimation(0);
                        runSprite.setVisible(true);
                        break;
                    case RUN:
                        runSprite.animate((long) (80.0f / fps));
                        runSprite.setVisible(true);
                        break;
                    case JUMP:
                        jumpLandSprite.setCurrentTileIndex(0);
                        jumpLandSprite.setVisible(true);
                        break;
                    case LANDING:
                    case ZOMBIE_LANDING:
                    case OUT_OF_ENERGY_LANDING:
                    case WIN_LANDING:
                        jumpLandSprite.setCurrentTileIndex(1);
                        jumpLandSprite.setVisible(true);
                        break;
                    // The poses from here down play once without looping. onManagedUpdate checks
                    // isAnimationRunning on several of them to decide when to move to DEAD.
                    case FALL:
                        fallSprite.animate(100, false);
                        fallSprite.setVisible(true);
                        break;
                    case BURNED:
                        burnedSprite.animate(100, false);
                        burnedSprite.setVisible(true);
                        break;
                    case EATEN:
                        eatenSprite.animate(100, false);
                        eatenSprite.setVisible(true);
                        break;
                    case ZOMBIE:
                        zombieSprite.animate(300, false);
                        zombieSprite.setVisible(true);
                        break;
                    case FALL_BACK:
                        fallBackSprite.animate(100, false);
                        fallBackSprite.setVisible(true);
                        break;
                    case FALL_BACK_LANDING:
                        // The sprite is only made visible, so the fall-back animation already
                        // under way carries on rather than restarting.
                        fallBackSprite.setVisible(true);
                        break;
                    case OUT_OF_ENERGY:
                        outOfEnergySprite.animate(100, false);
                        outOfEnergySprite.setVisible(true);
                        break;
                    case WIN:
                        winSprite.animate(100, false);
                        winSprite.setVisible(true);
                        break;
                }
            }
        }
    }

    public State getState() {
        return state;
    }

    /**
     * Pops the bubble from scale 0 to 1 over 0.3 s, then plays the chosen emotion, and the shared
     * shrinkListener scales it back to 0 when that animation finishes. NONE and any other value
     * hide the bubble and stop it at once.
     */
    public void playEmotion(Emotion newEmotion) {
        emotionSprite.setVisible(true);
        emotionSprite.registerEntityModifier(new ScaleModifier(0.3f, 0, 1));
        switch (newEmotion) {
            // Each emotion gives 100 ms to a different pair of the six frame slots and -1 to the
            // rest: HAPPY the first two, CRY the middle two and ANGRY the last two.
            case HAPPY:
                emotionSprite.animate(new long[] { 100, 100, -1, -1, -1, -1 }, 6,
                        shrinkListener);
                break;
            case ANGRY:
                emotionSprite.animate(new long[] { -1, -1, -1, -1, 100, 100 }, 6,
                        shrinkListener);
                break;
            case CRY:
                emotionSprite.animate(new long[] { -1, -1, 100, 100, -1, -1 }, 6,
                        shrinkListener);
                break;
            case NONE:
            default:
                emotionSprite.setVisible(false);
                emotionSprite.stopAnimation();
                break;
        }
    }

    /**
     * Holds no fields, so one instance serves every player and every emotion.
     */
    private static AnimatedSprite.IAnimationListener shrinkListener = new ShrinkOnFinishListener();

    public float getHorizontalSpeed() {
        return horizontalSpeed;
    }

    public float getVerticalSpeed() {
        return verticalSpeed;
    }

    public void addMagnet(float seconds) {
        // Magnet time adds up, so a second pickup extends the remaining time.
        magnetTimer += seconds;
    }

    /**
     * Setting ERROR first means setState(IDLE) always sees a change, so the pose is rebuilt even
     * if the player was already IDLE. setState resets the hitbox before the position line runs.
     * The given point then lands at the position plus the hitbox width and height.
     */
    public void resetAt(float x, float y) {
        state = State.ERROR;
        horizontalSpeed = 0;
        verticalSpeed = 0;
        setEnabled(true);
        setVisible(true);
        setState(State.IDLE);
        playEmotion(Emotion.HAPPY);
        this.setPosition(x - getHitboxWidth(), y - getHitboxHeight());
    }

    public boolean hasMagnet() {
        return magnetTimer > 0;
    }

    /**
     * There is no state guard, so it sets the run speed and RUN from any state.
     */
    public void startRunning() {
        horizontalSpeed = runSpeed;
        verticalSpeed = 0;
        setState(State.RUN);
    }

    /**
     * Only a running player can jump. Gravity in onManagedUpdate then pulls the negative speed
     * back until it turns positive; for example, jumpSpeed 600 and gravity 1200 get there after
     * 0.5 s of scaled time.
     */
    public void jump() {
        if (state == State.RUN) {
            verticalSpeed = -jumpSpeed;
            setState(State.JUMP);
            AudioManager.playSound(AudioManager.jumpSound);
        }
    }

    /**
     * Called from onManagedUpdate once a JUMP or FALL_BACK starts descending. The guard lets it
     * act only from ERROR, IDLE, RUN, JUMP and FALL_BACK. FALL_BACK becomes FALL_BACK_LANDING and
     * the rest become LANDING, so the landing sound plays once per descent.
     */
    public void finishLanding() {
        if (state == State.LANDING ||
                state == State.FALL ||
                state == State.FALL_BACK_LANDING ||
                state == State.BURNED ||
                state == State.EATEN ||
                state == State.ZOMBIE_LANDING ||
                state == State.ZOMBIE ||
                state == State.OUT_OF_ENERGY_LANDING ||
                state == State.OUT_OF_ENERGY ||
                state == State.WIN_LANDING ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        if (state == State.FALL_BACK || state == State.FALL_BACK_LANDING) {
            setState(State.FALL_BACK_LANDING);
        } else {
            setState(State.LANDING);
        }
        AudioManager.playSound(AudioManager.landingSound);
    }

    /**
     * Ends an airborne phase by zeroing the vertical speed and resolving the state. A fall back,
     * landing or not, ends in DEAD with no horizontal speed. ZOMBIE_LANDING, OUT_OF_ENERGY_LANDING
     * and WIN_LANDING turn into their one-shot poses. LANDING, ERROR, IDLE and RUN become RUN
     * without changing the horizontal speed.
     */
    public void stopLanding() {
        if (state == State.JUMP ||
                state == State.FALL ||
                state == State.BURNED ||
                state == State.EATEN ||
                state == State.ZOMBIE ||
                state == State.OUT_OF_ENERGY ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        verticalSpeed = 0;
        if (state == State.FALL_BACK_LANDING || state == State.FALL_BACK) {
            horizontalSpeed = 0;
            setState(State.DEAD);
        } else if (state == State.ZOMBIE_LANDING) {
            setState(State.ZOMBIE);
        } else if (state == State.OUT_OF_ENERGY_LANDING) {
            setState(State.OUT_OF_ENERGY);
        } else if (state == State.WIN_LANDING) {
            setState(State.WIN);
        } else {
            setState(State.RUN);
        }

        AudioManager.playSound(AudioManager.landedSound);
    }

    /**
     * Stops vertical motion without changing state, so a JUMP left at zero speed is pulled down by
     * gravity again on the next frame.
     */
    public void halt() {
        verticalSpeed = 0;
        AudioManager.playSound(AudioManager.hitSound);
    }

    /**
     * Marks the entity disabled, stops horizontal motion and uses fallSpeed as the starting
     * vertical speed. It is ignored while already falling, out of energy or dead.
     */
    public void fall() {
        if (state == State.FALL || state == State.OUT_OF_ENERGY || state == State.DEAD)
            return;

        setEnabled(false);
        horizontalSpeed = 0;
        verticalSpeed = fallSpeed;
        setState(State.FALL);
        AudioManager.playSound(AudioManager.fallSound);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // All speeds, gravities and the magnet timer advance by this value: the frame time passed
        // through FloatClamp.clampMax and multiplied by GameConfig.CURRENT_SCALE.
        float seconds = FloatClamp.clampMax(pSecondsElapsed) * GameConfig.CURRENT_SCALE;
        switch (state) {
            case RUN:
                // A negative speed left over from a fall back is replaced by the run speed once
                // running resumes.
                if (horizontalSpeed < 0)
                    horizontalSpeed = runSpeed;
                break;
            case JUMP:
                verticalSpeed += gravity * seconds;
                if (verticalSpeed > 0)
                    finishLanding();
                break;
            case LANDING:
            case ZOMBIE_LANDING:
            case OUT_OF_ENERGY_LANDING:
            case WIN_LANDING:
                verticalSpeed += gravity * seconds;
                break;
            case FALL:
                // Once y reaches 445 the fall ends: a water-drop animation is attached to the fall
                // sprite, RecycleOnFinishListener removes it when it finishes, and the player
                // turns DEAD. Until then fallSpeed acts as the acceleration.
                if (this.getY() >= 445) {
                    AnimatedSprite waterDropEffect = new AnimatedSprite(-35, -25, GameTextures.waterDrop,
                            fallSprite.getVertexBufferObjectManager());
                    waterDropEffect.animate(100, false,
                            new RecycleOnFinishListener(this));
                    fallSprite.attachChild(waterDropEffect);
                    verticalSpeed = 0;
                    setState(State.DEAD);
                } else {
                    verticalSpeed += fallSpeed * seconds;
                }
                break;
            // Each one-shot death pose turns into DEAD when its animation stops, and setState
            // keeps that last frame on screen.
            case BURNED:
                if (!burnedSprite.isAnimationRunning())
                    setState(State.DEAD);
                break;
            case EATEN:
                if (!eatenSprite.isAnimationRunning())
                    setState(State.DEAD);
                break;
            case ZOMBIE:
                if (!zombieSprite.isAnimationRunning())
                    setState(State.DEAD);
                break;
            case FALL_BACK:
                // Works like JUMP but with the fall-back gravity. Once the knock-back arc starts
                // descending, finishLanding moves it to FALL_BACK_LANDING.
                verticalSpeed += fallBackGravity * seconds;
                if (verticalSpeed > 0)
                    finishLanding();
                break;
            case FALL_BACK_LANDING:
                verticalSpeed += fallBackGravity * seconds;
                break;
            case OUT_OF_ENERGY:
                if (!outOfEnergySprite.isAnimationRunning())
                    setState(State.DEAD);
                break;
            case DEAD:
                // A dead player holds no magnet.
                magnetTimer = 0;
                break;
            default:
        }

        // Applied in every state after the switch, so states that zeroed verticalSpeed stay where
        // they are.
        this.setY(this.getY() + verticalSpeed * seconds);

        // The timer counts down in every state, but the magnet is shown only while running,
        // jumping or landing. Its animation is started only when not already running, so it is not
        // restarted every frame. For example, 3 s left and a 0.5 s step leave 2.5 s, while a 4 s
        // step would reach -1 and is clamped to 0.
        if (magnetTimer > 0) {
            if (state == State.RUN || state == State.JUMP || state == State.LANDING) {
                magnetSprite.setVisible(true);
                if (!magnetSprite.isAnimationRunning())
                    magnetSprite.animate(200);
            } else {
                magnetSprite.setVisible(false);
                magnetSprite.stopAnimation();
            }
            magnetTimer -= seconds;
            if (magnetTimer < 0)
                magnetTimer = 0;
        } else {
            magnetSprite.setVisible(false);
            magnetSprite.stopAnimation();
        }
    }

    /**
     * A hit during FALL_BACK_LANDING reverses the current horizontal speed and keeps the vertical
     * one. Any other allowed state is knocked back with -fallBackSpeedX and -fallBackSpeedY. For
     * example, fallBackSpeedX 200 gives -200, and a second hit during the landing turns that into
     * 200. This version also shows the CRY emotion.
     */
    public void fallBack() {
        if (state == State.FALL_BACK ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        if (state == State.FALL_BACK_LANDING) {
            horizontalSpeed *= -1;
        } else {
            horizontalSpeed = -fallBackSpeedX;
            verticalSpeed = -fallBackSpeedY;
        }
        setState(State.FALL_BACK);
        playEmotion(Emotion.CRY);
        AudioManager.playSound(AudioManager.fallBackSound);
    }

    /**
     * Makes the same transition as fallBack, but shows no emotion and plays the hit sound instead
     * of the fall-back sound.
     */
    public void fallBackSilently() {
        if (state == State.FALL_BACK ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        if (state == State.FALL_BACK_LANDING) {
            horizontalSpeed *= -1;
        } else {
            horizontalSpeed = -fallBackSpeedX;
            verticalSpeed = -fallBackSpeedY;
        }
        setState(State.FALL_BACK);
        AudioManager.playSound(AudioManager.hitSound);
    }

    public void burn() {
        if (state == State.BURNED ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        horizontalSpeed = 0;
        verticalSpeed = 0;

        // The burned sprite restarts from (-20, 0) each time. It rises 120 over 1 s with cubic
        // ease-in while shaking ten times, +40 then -10 per loop, for a net drift of 300 over 3.5
        // s.
        burnedSprite.setPosition(-20, 0);
        burnedSprite.registerEntityModifier(new MoveYModifier(1, 0, -120,
                EaseCubicIn.getInstance()));
        burnedSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new MoveByModifier(0.2f, 40, 0),
                new MoveByModifier(0.15f, -10, 0)), 10));

        AudioManager.playSound(AudioManager.burnedSound);
        setState(State.BURNED);
    }

    /**
     * Freezes motion and plays the eaten pose once; onManagedUpdate makes the player DEAD when
     * that pose ends.
     */
    public void eat() {
        if (state == State.EATEN ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        horizontalSpeed = 0;
        verticalSpeed = 0;
        setState(State.EATEN);
        AudioManager.playSound(AudioManager.eatenSound);
    }

    /**
     * Only horizontal speed stops, so the player keeps falling under gravity in ZOMBIE_LANDING
     * until stopLanding makes it ZOMBIE. The 300 ms zombie frames then run out into DEAD.
     */
    public void zombify() {
        if (state == State.ZOMBIE ||
                state == State.ZOMBIE_LANDING ||
                state == State.WIN ||
                state == State.DEAD)
            return;
        horizontalSpeed = 0;
        setState(State.ZOMBIE_LANDING);
        AudioManager.playSound(AudioManager.zombieSound);
    }

    /**
     * There is no state guard, so any state switches to WIN_LANDING. stopLanding then moves it to
     * WIN, which onManagedUpdate never turns into DEAD.
     */
    public void win() {
        horizontalSpeed = 0;
        setState(State.WIN_LANDING);
        AudioManager.duckMusic(0.2f, 5.0f);
        AudioManager.playSound(AudioManager.winSound);
    }

}
