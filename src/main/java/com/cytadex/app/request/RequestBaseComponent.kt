/*
 * Request-package component that inherits all behaviour from BaseComponent and adds nothing of its
 * own.
 */
package com.cytadex.app.request

import component.BaseComponent

class RequestBaseComponent : BaseComponent()
