package de.renmeno.mobile.logincomponent.data

import de.renmeno.mobile.logincomponent.data.model.AdacLoginConfiguration

import j.a.u

import p.s.f_2
import p.s.j_2

interface LoginConfigurationService {
  /**
   * The relative path resolves against the caller's configured base URL.
   */
  @f_2("api/configurationprovider/loginconfiguration")
  @j_2("AUTH_TYPE:NONE")
  fun getAdacLoginConfiguration(): u<AdacLoginConfiguration>
}
