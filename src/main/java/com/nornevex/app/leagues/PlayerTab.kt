/*
 * Four constants naming player sections: stats, career, trophies, injuries.
 */
package com.nornevex.app.leagues

enum class PlayerTab { STATS, CAREER, TROPHIES, INJURIES }
